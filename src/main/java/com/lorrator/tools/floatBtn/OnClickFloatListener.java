/*
 * Click listener for one popup entry that sends its fixed index and the label at that index to an
 * OnPopupClickListener. The call is skipped when there is no listener or that label is null.
 */
package com.lorrator.tools.floatBtn;

import android.view.View;

import java.util.List;

public class OnClickFloatListener implements View.OnClickListener {

    int index;

    List<String> list;

    MenuViewPopupWindow.OnPopupClickListener onPopupClickListener;

    public OnClickFloatListener(int index, List<String> list, MenuViewPopupWindow.OnPopupClickListener listener) {
        this.index = index;
        this.list = list;
        this.onPopupClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The label is read from the list at click time, so a change to the list after
        // construction changes what is passed.
        if (onPopupClickListener != null && list.get(index) != null) {
            onPopupClickListener.OnPopupClick(index, list.get(index));
        }
    }
}
