/*
 * Binds PileAvertView's pileView field by looking up the view with id pile_view in a source view
 * and checking its type, then sets the field back to null on unbind. A binding can be cleared only
 * once.
 */
package com.bellator.psc.main.common.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellator.psc.R;

public class PileAvertView_ViewBinding implements Unbinder {
    private PileAvertView target;

    public PileAvertView_ViewBinding(PileAvertView target) {
        // Uses the target view itself as the source to search for pile_view.
        this(target, target);
    }

    public PileAvertView_ViewBinding(PileAvertView target, View source) {
        this.target = target;

        target.pileView = Utils.findRequiredViewAsType(source, R.id.pile_view, "field 'pileView'", PileView.class);
    }

    @Override
    public void unbind() {
        PileAvertView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pileView = null;
    }
}
