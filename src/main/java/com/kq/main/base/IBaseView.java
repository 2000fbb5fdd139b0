/*
 * A view has to supply only a Context, which BasePresenter.context reads while the view is
 * attached.
 */
package com.kq.main.base;

import android.content.Context;

public interface IBaseView {
    Context context();
}
