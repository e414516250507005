/*
 * Exposes the email-support form's views (subject radio buttons, email and details inputs, send
 * control, progress bar, ad) as typed fields. The public constructor maps the inflated hierarchy
 * into a 17-slot array via ViewDataBinding.mapBindings. The private constructor casts the slots
 * into EmailSupportBindingBase's fields and keeps the root, slot 0, privately. With no bound
 * variables, executeBindings only clears the dirty flags that invalidateAll raises.
 */
package com.solbevo.vpn.free.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevo.vpn.free.R;

public class EmailSupportBinding extends EmailSupportBindingBase {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * View id to array slot. Slot 0 is reserved for the root, so the sixteen ids take slots 1 to
     * 16.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at construction, so a pending rebind is reported from the start.
     */
    private long dirtyFlags = -1L;
    /**
     * The base class has no field for the root, so it is kept here.
     */
    private final ConstraintLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subject_select, 4);
        sViewsWithIds.put(R.id.slow, 5);
        sViewsWithIds.put(R.id.alwaysConnecting, 6);
        sViewsWithIds.put(R.id.autoDisconnecting, 7);
        sViewsWithIds.put(R.id.serverFull, 8);
        sViewsWithIds.put(R.id.other, 9);
        sViewsWithIds.put(R.id.details, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.send, 12);
        sViewsWithIds.put(R.id.sendTV, 13);
        sViewsWithIds.put(R.id.arrow, 14);
        sViewsWithIds.put(R.id.progress, 15);
        sViewsWithIds.put(R.id.adView, 16);
    }

    public EmailSupportBinding(DataBindingComponent bindingComponent, View view) {
        // 17 slots are the root plus sixteen ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Every slot except 0 is handed to the base, so the fifteen radio, input and layout casts must
     * match both the layout's view types and the base parameter order. A mismatched type throws
     * ClassCastException at construction.
     */
    private EmailSupportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // emailInput comes before detailsInput in the parameter list, but R.id.details is slot 10
        // and R.id.email is slot 11. Keep casts and order aligned with the base constructor.
        super(bindingComponent, root, 0
                , (AdView) bindings[16]
                , (RadioButton) bindings[6]
                , (ImageView) bindings[14]
                , (RadioButton) bindings[7]
                , (TextInputEditText) bindings[11]
                , (TextInputEditText) bindings[10]
                , (RadioButton) bindings[9]
                , (ProgressBar) bindings[15]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[5]
                , (RadioGroup) bindings[4]
                , (TextView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
        );
        // Slot 0 is always the inflated root. If the layout's root stops being a ConstraintLayout,
        // this cast fails.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Stores this binding on the root so it can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with invalidateAll, so a flag set during a pass is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero flag marks the binding dirty, and requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
