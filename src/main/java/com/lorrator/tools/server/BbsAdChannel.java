/*
 * Ad channels, each mapped to a fixed integer code; toString returns that code as text, so TAPTAP
 * prints "6" rather than its name.
 */
package com.lorrator.tools.server;

public enum BbsAdChannel {
	VIVO(0),
	OPPO(1),
	HUAWEI(2),
	XIAOMI(3),
	ERSANSAN(4),
	MOMOYU(5),
	TAPTAP(6),
	NORMAL(7);

    private final int index; // 去定义字段

    // BbsAdChannel 里面定义元素时 会自动调用BbsAdChannel的构造方法,并传递相应参数
    BbsAdChannel (int index){
        this.index = index;
    }

    @Override
    public String toString() {
        return String.valueOf(this.index);
    }
    public int toInt(){
        return this.index;
    }
}
