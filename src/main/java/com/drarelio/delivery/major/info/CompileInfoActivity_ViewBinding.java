/*
 * Binds the views of CompileInfoActivity's layout to its fields, wires their clicks, and clears
 * both again on unbind. The constructor finds each view by id under the source view, casts it to
 * the field's type and assigns it. The avatar and save views also get debounced click listeners
 * that forward to onViewClicked. unbind nulls every field and removes both listeners, and it can
 * succeed only once for each binding.
 */
package com.drarelio.delivery.major.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.delivery.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompileInfoActivity_ViewBinding implements Unbinder{

    /**
     * The bound activity; unbind sets it to null, which marks the binding as cleared.
     */
    private CompileInfoActivity target;

    /**
     * Kept only so that unbind can detach the listener again.
     */
    private View imgHeadView;
    private View btnSaveView;

    /**
     * Uses the window's decor view as the root, so every bound id must be found inside the
     * activity's content.
     */
    public CompileInfoActivity_ViewBinding(CompileInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CompileInfoActivity_ViewBinding(final CompileInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method, and ButterKnife puts it in the exception
        // it throws when the id is missing.
        view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        imgHeadView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views with no click handler are found and cast in a single call.
        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
        target.rlCardType = Utils.findRequiredViewAsType(source, R.id.rl_card_type, "field 'rlCardType'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.edIdCard = Utils.findRequiredViewAsType(source, R.id.ed_id_card, "field 'edIdCard'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompileInfoActivity target = this.target;
        // A second call throws IllegalStateException, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.imgHead = null;
        target.imgLeft = null;
        target.tv2 = null;
        target.edName = null;
        target.radioButton1 = null;
        target.radioButton2 = null;
        target.radioGroup = null;
        target.tvCard = null;
        target.tvCardType = null;
        target.rlCardType = null;
        target.tv1 = null;
        target.edIdCard = null;
        target.btnSave = null;


        // Listeners are detached so that the views no longer refer back to the activity.
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
