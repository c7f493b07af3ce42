/*
 * Receives the debounced editor text on the main thread. For each value it calls showLoading on
 * the fragment's presenter, cast to PhotoView; the text itself is not used.
 */
package app.core;

import android.text.Editable;

import app.core.Action1;

class TextChangeHandler implements Action1<Editable> {

        final RemarkFragment3 fragment;

        TextChangeHandler(RemarkFragment3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void call(Editable value) {
            onRemarkEdited(value);
        }

        public void onRemarkEdited(Editable editable) {
            ((PhotoView) fragment.presenter).showLoading();
        }

    }
