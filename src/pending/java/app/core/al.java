/*
 * Subclass of af for a FloatingActionButton. It builds the background as a RippleDrawable over a
 * stateful oval and sets elevation either directly or through a StateListAnimator. b(...)
 * assembles the drawable and e(float, float) sets the elevation behaviour. The two Rect methods
 * compute padding from elevation and wrap the ripple in an inset whenever p.e() is true.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class al extends af {
	private InsetDrawable r;

	public al(FloatingActionButton floatingActionButton,
	          FloatingActionButton.e delegate) {
		super(floatingActionButton, delegate);
	}

	@Override
	final void b(ColorStateList colorStateList, PorterDuff.Mode mode, int rippleColor, int borderWidth) {
		GradientDrawable shape = j();
		// Shape 1 is GradientDrawable.OVAL and color -1 is opaque white; j() here supplies the
		// inner class b.
		shape.setShape(1);
		shape.setColor(-1);
		this.a = dw.i(shape);
		dw.a(this.a, colorStateList);
		if (mode != null) {
			dw.b(this.a, mode);
		}
		Drawable drawable;
		// A positive border width stacks a layer from a(borderWidth, colorStateList) under the
		// shape; otherwise j is cleared.
		if (borderWidth > 0) {
			this.j = a(borderWidth, colorStateList);
			drawable = new LayerDrawable(new Drawable[]{this.j, this.a});
		} else {
			this.j = null;
			drawable = this.a;
		}
		// The ripple has no mask; it is stored in both f and h and passed to p.e.
		this.f = new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null);
		this.h = this.f;
		this.p.e(this.f);
	}

	@Override
	final void e(int rippleColor) {
		// An existing ripple is recolored in place rather than rebuilt.
		if (this.f instanceof RippleDrawable) {
			((RippleDrawable) this.f).setColor(ColorStateList.valueOf(rippleColor));
			return;
		}
		super.e(rippleColor);
	}

	@Override
	final void e(float elevation, float pressedTranslationZ) {
		AnimatorSet animatorSet;
		// On API 21 the values are set once. A disabled button gets zero elevation and
		// translation; an enabled one gets the pressed translation only while focused or pressed.
		if (Build.VERSION.SDK_INT == 21) {
			if (this.n.isEnabled()) {
				this.n.setElevation(elevation);
				if (this.n.isFocused() || this.n.isPressed()) {
					this.n.setTranslationZ(pressedTranslationZ);
				} else {
					this.n.setTranslationZ(0.0f);
				}
			} else {
				this.n.setElevation(0.0f);
				this.n.setTranslationZ(0.0f);
			}
		} else {
			// Any other level gets a StateListAnimator. The first two state sets jump elevation
			// instantly and move translation Z to the pressed value over 100 ms.
			StateListAnimator stateListAnimator = new StateListAnimator();
			animatorSet = new AnimatorSet();
			animatorSet.play(ObjectAnimator.ofFloat(this.n, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.n, View.TRANSLATION_Z, pressedTranslationZ).setDuration(100L));
			animatorSet.setInterpolator(c_3);
			stateListAnimator.addState(l, animatorSet);
			AnimatorSet animatorSet2 = new AnimatorSet();
			animatorSet2.play(ObjectAnimator.ofFloat(this.n, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(this.n, View.TRANSLATION_Z, pressedTranslationZ).setDuration(100L));
			animatorSet2.setInterpolator(c_3);
			stateListAnimator.addState(k, animatorSet2);
			animatorSet2 = new AnimatorSet();
			List<Animator> arrayList = new ArrayList<>();
			arrayList.add(ObjectAnimator.ofFloat(this.n, "elevation", elevation).setDuration(0L));
			// On API 22 to 24 an extra 100 ms step to the current translation Z plays before the
			// drop to 0, in sequence.
			if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
				arrayList.add(ObjectAnimator.ofFloat(this.n, View.TRANSLATION_Z, this.n.getTranslationZ()).setDuration(100L));
			}
			arrayList.add(ObjectAnimator.ofFloat(this.n, View.TRANSLATION_Z, 0.0f).setDuration(100L));
			animatorSet2.playSequentially((Animator[]) arrayList.toArray(new ObjectAnimator[0]));
			animatorSet2.setInterpolator(c_3);
			stateListAnimator.addState(m, animatorSet2);
			// The last state set zeroes elevation and translation Z with no animation.
			animatorSet = new AnimatorSet();
			animatorSet.play(ObjectAnimator.ofFloat(this.n, "elevation", 0.0f).setDuration(0L)).with(ObjectAnimator.ofFloat(this.n, View.TRANSLATION_Z, 0.0f).setDuration(0L));
			animatorSet.setInterpolator(c_3);
			stateListAnimator.addState(o_3, animatorSet);
			this.n.setStateListAnimator(stateListAnimator);
		}
		if (this.p.e()) {
			e();
		}
	}

	@Override
	final void b() {
		e();
	}

	@Override
	final void c(Rect rect) {
		if (this.p.e()) {
			// The inset copy is kept in r and handed to p.e; otherwise the bare ripple is passed.
			this.r = new InsetDrawable(this.f, rect.left, rect.top, rect.right, rect.bottom);
			this.p.e(this.r);
			return;
		}
		this.p.e(this.f);
	}

	/**
	 * State arrays and d() are ignored here, and c() reports false.
	 */
	@Override
	final void e(int[] state) {
	}

	@Override
	final void d() {
	}

	@Override
	final boolean c() {
		return false;
	}

	@Override
	final Y a() {
		return new ac();
	}

	@Override
	final GradientDrawable j() {
		return new b();
	}

	@Override
	final void d(Rect rect) {
		if (this.p.e()) {
			this.p.a();
			// If ak.a gives 3.2 and ak.d gives 4.7 for this elevation, rounding up sets the rect
			// to 4, 5, 4, 5.
			float elevation = this.n.getElevation() + this.g;
			int horizontal = (int) Math.ceil(ak.a(elevation));
			int vertical = (int) Math.ceil(ak.d(elevation));
			rect.set(horizontal, vertical, horizontal, vertical);
			return;
		}
		rect.set(0, 0, 0, 0);
	}

	// Always reports itself as stateful so state changes reach the tint.
	static final class b extends GradientDrawable {
		@Override
		public final boolean isStateful() {
			return true;
		}
	}
}
