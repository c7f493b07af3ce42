/*
 * Turns an animation id into an ActivityOptions bundle for starting an activity. In
 * makeTransition, id 1 gives the enter and leave animations, id 2 the left-to-right and
 * right-to-left pair, and id 3, id 0 or any other id passes resource 0 for both.
 * makeSlideTransition maps both 1 and 2 to the left-to-right pair.
 */
package app.core;

import kam.android.ids.R;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

/**
 * Builds activity transition options.
 */
public class TransitionAnimations {


	/**
	 * Returns the options for transition 0, which has no animation.
	 * 
	 * @return The options.
	 */
    public static Bundle makeDefaultTransition(Context context) {
        return makeTransition(context, 0);
    }
	/**
	 * Id 3 and the default branch build the same bundle; id 0 takes the default branch, which
	 * makeDefaultTransition and makeNoTransition rely on.
	 */
	public static Bundle makeTransition(Context context, int animationId) {
        Bundle opt;
        switch (animationId) {
            case 3:
                opt = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle();
                break;
            case 1:
                opt = ActivityOptions.makeCustomAnimation(context, R.anim.enter_animation, R.anim.leave_animation).toBundle();
                break;
            case 2:
                opt = ActivityOptions.makeCustomAnimation(context, R.anim.left_to_right_animation, R.anim.right_to_left_animation).toBundle();
                break;
            default:
                opt = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle();
        }
        return opt;
    }

    /**
     * Gives the same result as makeDefaultTransition, since both ask for id 0.
     */
    public static Bundle makeNoTransition(Context context) {
        return makeTransition(context, 0);
    }


	/**
	 * Returns a slide transition.
	 * 
	 * @param animationId The animation id.
	 * 
	 * @return The options.
	 */
	public static Bundle makeSlideTransition(Context context, int animationId) {
	    Bundle opt;
	    switch (animationId) {
            case 3:
                opt = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle();
                break;
            // Slides regardless of whether 1 or 2 is asked for, unlike makeTransition, which gives
            // id 1 its enter and leave pair.
            case 1: // Intentional fall-through.
            case 2:
                opt = ActivityOptions.makeCustomAnimation(context, R.anim.left_to_right_animation, R.anim.right_to_left_animation).toBundle();
                break;
            default:
                opt = ActivityOptions.makeCustomAnimation(context, 0, 0).toBundle();
        }
		return opt;
	}

}
