/*
 * Text view that remembers the compound drawables it was given and builds its content description
 * from them. The drawables come either as resource ids, from XML attributes or the int setters, or
 * as IconLabelItem objects. The usesDrawables flag picks which set getContentDescription
 * describes. Each kind of setter overwrites what the other kind recorded. Sides are numbered 0 for
 * start or left, 1 for top, 2 for end or right, and 3 for bottom.
 */
package app.core;

import kam.android.ids.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class DrawableTextView extends android.support.v7.widget.AppCompatTextView
{

	/**
	 * True only after setCompoundDrawables with IconLabelItems; both int setters reset it to
	 * false.
	 */
	private boolean usesDrawables;
	private int startResId;
	private int endResId;
	private int topResId;
	private int bottomResId;
	private IconLabelItem leftDrawable;
	private IconLabelItem rightDrawable;
	private IconLabelItem topDrawable;
	private IconLabelItem bottomDrawable;

	public DrawableTextView( Context context )
	{
		super( context );
		readAttributes( null, 0, 0 );
	}

	public DrawableTextView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		readAttributes( attrs, 0, 0 );
	}

	public DrawableTextView( Context context, AttributeSet attrs, int defStyleAttr )
	{
		super( context, attrs, defStyleAttr );
		readAttributes( attrs, defStyleAttr, 0 );
	}

	/**
	 * All constructors pass 0 for defStyleRes; the one-argument constructor also passes null
	 * attributes.
	 */
	private void readAttributes( AttributeSet attributeSet, int defStyleAttr, int defStyleRes )
	{
		final TypedArray attributes = getContext().obtainStyledAttributes(
		        attributeSet, R.styleable.RioTextView, defStyleAttr, defStyleRes );

		// start/end fall back to left/right when not set
		startResId = attributes.getResourceId(
		        R.styleable.RioTextView_android_drawableStart,
		        attributes.getResourceId( R.styleable.RioTextView_android_drawableLeft, 0 ) );
		endResId = attributes.getResourceId(
		        R.styleable.RioTextView_android_drawableEnd,
		        attributes.getResourceId( R.styleable.RioTextView_android_drawableRight, 0 ) );

		topResId = attributes.getResourceId( R.styleable.RioTextView_android_drawableTop, 0 );
		bottomResId = attributes.getResourceId( R.styleable.RioTextView_android_drawableBottom, 0 );

		// Recycling returns the TypedArray to the framework, so it has to come after the last
		// getResourceId read.
		attributes.recycle();
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds( int left, int top, int right, int bottom )
	{
		// Left and right go into the start and end slots, so both int setters report them as sides
		// 0 and 2.
		storeDrawableIds( left, top, right, bottom, false );
		super.setCompoundDrawablesWithIntrinsicBounds( left, top, right, bottom );
	}

	@Override
	public void setCompoundDrawablesRelativeWithIntrinsicBounds( int start, int top, int end, int bottom )
	{
		storeDrawableIds( start, top, end, bottom, false );
		super.setCompoundDrawablesRelativeWithIntrinsicBounds( start, top, end, bottom );
	}

	public void setCompoundDrawables(
	        IconLabelItem left,
	        IconLabelItem top,
	        IconLabelItem right,
	        IconLabelItem bottom )
	{
		// Zeroing the ids and setting the flag makes getContentDescription read the item fields
		// below instead of resource ids.
		storeDrawableIds( 0, 0, 0, 0, true );
		leftDrawable = left;
		topDrawable = top;
		rightDrawable = right;
		bottomDrawable = bottom;

		// A null item clears that side's drawable and is also stored as null, and IconDescriptor
		// then receives that null.
		super.setCompoundDrawables(
		        left != null ? left.getIcon() : null,
		        top != null ? top.getIcon() : null,
		        right != null ? right.getIcon() : null,
		        bottom != null ? bottom.getIcon() : null );
	}

	private void storeDrawableIds( int start, int top, int end, int bottom, boolean useDrawables )
	{
		usesDrawables = useDrawables;
		startResId = start;
		topResId = top;
		endResId = end;
		bottomResId = bottom;
	}

	@SuppressLint( "GetContentDescriptionOverride" )
	@Override
	public CharSequence getContentDescription()
	{
		// For example, text Hello produces "text=Hello;" followed by IconDescriptor's output for
		// each side in the order 0, 1, 2, 3.
		String description = "text=" + getText() + ";";

		// A new resolver is built on every call from the view's current context.
		ContextResourceNameResolver resolver = new ContextResourceNameResolver( getContext() );

		if ( usesDrawables )
		{
			description += IconDescriptor.describeDrawable( leftDrawable, 0, resolver );
			description += IconDescriptor.describeDrawable( topDrawable, 1, resolver );
			description += IconDescriptor.describeDrawable( rightDrawable, 2, resolver );
			description += IconDescriptor.describeDrawable( bottomDrawable, 3, resolver );
		}
		else
		{
			description += IconDescriptor.describeTextSpec( startResId, 0, resolver );
			description += IconDescriptor.describeTextSpec( topResId, 1, resolver );
			description += IconDescriptor.describeTextSpec( endResId, 2, resolver );
			description += IconDescriptor.describeTextSpec( bottomResId, 3, resolver );
		}

		return description;
	}
}
