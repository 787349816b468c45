/*
 * Shows a list of strings as a bottom sheet of buttons and reports which row was tapped. The
 * constructor only stores the data and the callback. onCreate inflates the layout, docks the
 * window full width at the bottom, fills a RecyclerView through ButtonListDialogAdapter, and wires
 * both tv_finish and each row to close the dialog. The callback receives only the row index, so
 * the caller must map it back to its own list.
 */
package com.drarelio.delivery.major.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarelio.base.adapter.ButtonListDialogAdapter;
import com.drarelio.delivery.R;

import java.util.ArrayList;

public class CallListDialog extends Dialog {

    private final ArrayList<String> mData;
    private ButtonListDialogAdapter mButtonListDialogAdapter;

    private final onClickListener mOnClickListener;

    public CallListDialog(Context context, ArrayList<String> data, onClickListener onClickListener) {
        super(context);
        this.mData = data;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_button_list2);
        // The window is sized after setContentView inside onCreate. MATCH_PARENT width,
        // WRAP_CONTENT height and BOTTOM gravity make it span the screen and sit on the bottom
        // edge.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogStyle);

        RecyclerView rcList = findViewById(R.id.rc_list);
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        mButtonListDialogAdapter = new ButtonListDialogAdapter(R.layout.dialog_button_list_item);

        rcList.setAdapter(mButtonListDialogAdapter);
        // The adapter receives mData as given, and an empty list shows no rows.
        mButtonListDialogAdapter.setNewInstance(mData);

        //完成
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        //点击事件
        mButtonListDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is reported before the dialog is dismissed, and the dialog closes
                // even when no listener was supplied.
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClickListener(position);
                }
                dismiss();
            }
        });


    }

    public interface onClickListener {
        void onItemClickListener(int position);
    }

}
