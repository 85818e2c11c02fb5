/*
 * Stand-in for the vivo union SDK (account, real-name, missed orders, exit), which no registry
 * serves: only the members this project calls.
 */
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String[] fields;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId, String serviceAreaName) {
        fields = new String[] {roleId, roleLevel, roleName, serviceAreaId, serviceAreaName};
    }

    @Override
    public String toString() {
        return String.join(",", fields);
    }
}
