/*
 * Drawable that paints an IconLabelItem's icon, or else its priority drawable resource, across its
 * bounds, then draws the item's label in upper case on top. It is created through Builder.
 * BuilderImpl holds the defaults (white, sans-serif-light, centered, size -1), and build rejects
 * items that have nothing to show. The intrinsic size comes from the icon when there is one,
 * otherwise from the measured label text. The describe methods turn the item into key=value; text.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.Locale;

public class InitialsDrawable extends Drawable
{

	public interface Builder
	{
		Builder setColor( int color );

		Builder setTypeface( Typeface typeface );

		Builder setCentered( boolean centered );

		Builder setTextSize( int textSize );

		InitialsDrawable build();

		/**
		 * Every default method below only forwards to setTypeface, setTextSize, setCentered,
		 * setColor or setDescription, so implementing these abstract setters covers all the
		 * aliases.
		 */
		Builder setDescription( IconLabelItem backgroundDescription );

		// The names the list rows and headers build it with.

		default Builder typeface( Typeface typeface )
		{
			return setTypeface( typeface );
		}

		default Builder textSize( int textSize )
		{
			return setTextSize( textSize );
		}

		default Builder setFontSize( int textSize )
		{
			return setTextSize( textSize );
		}

		default Builder verticalCenter( boolean centered )
		{
			return setCentered( centered );
		}

		default Builder setVerticalCenter( boolean centered )
		{
			return setCentered( centered );
		}

		default Builder backgroundColor( int color )
		{
			return setColor( color );
		}

		default Builder setPlaceholder( IconLabelItem backgroundDescription )
		{
			return setDescription( backgroundDescription );
		}

		default Builder setTextColor( int color )
		{
			return setColor( color );
		}

		default Builder toPixels( int color )
		{
			return setColor( color );
		}

		default Builder initials( IconLabelItem item )
		{
			return setDescription( item );
		}

		default Builder setLabelItem( IconLabelItem item )
		{
			return setDescription( item );
		}

		default Builder setItem( IconLabelItem item )
		{
			return setDescription( item );
		}

		default Builder setIconLabel( IconLabelItem item )
		{
			return setDescription( item );
		}

		default Builder addItem( IconLabelItem item )
		{
			return setDescription( item );
		}
	}

	private final Context context;
	/**
	 * Pixel size converted from the builder value; a negative value makes draw use half the
	 * smaller side instead.
	 */
	private final int textSize;
	private final boolean verticalCenter;
	private final Paint paint;
	private final String initials;

	private final int width;
	private final int height;
	/**
	 * The only source of the icon, label and priority id used by draw, setAlpha, setColorFilter
	 * and the describe methods.
	 */
	private IconLabelItem description;

	public InitialsDrawable( BuilderImpl builder )
	{
		context = builder.context;
		// Locale.ROOT keeps the upper-casing the same on every device locale.
		initials = builder.description.getLabel().toUpperCase( Locale.ROOT );
		// For example, the default -1 at density 2.0 becomes -2 px, which keeps the half-side
		// fallback in draw.
		textSize = toPixels( builder.textSize );
		verticalCenter = builder.centered;
		description = builder.description;

		paint = new Paint();
		paint.setColor( builder.color );
		paint.setAntiAlias( true );
		paint.setStyle( Paint.Style.FILL );
		paint.setTypeface( builder.typeface );
		paint.setTextAlign( Paint.Align.CENTER );

		// The icon's size wins when there is an icon. Otherwise the width is the measured label
		// rounded to nearest (23.4 px becomes 23), and the height is the font's line spacing.
		if ( description.getIcon() != null )
		{
			width = description.getIcon().getIntrinsicWidth();
			height = description.getIcon().getIntrinsicHeight();
		}
		else
		{
			width = (int)( paint.measureText( initials, 0, initials.length() ) + 0.5 );
			height = paint.getFontMetricsInt( null );
		}
	}

	public static Builder builder( Context context )
	{
		return new BuilderImpl( context );
	}

	// =============================================================================================
	// Implementation
	// =============================================================================================
	private int toPixels( int sizeInDps )
	{
		return (int)TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, sizeInDps, context.getResources()
		        .getDisplayMetrics() );
	}

	@Override
	public void draw( Canvas canvas )
	{
		Rect bounds = getBounds();
		// The translate moves drawing to bounds-relative coordinates; restoreToCount at the end
		// undoes it, so the caller's canvas is left unchanged.
		int save = canvas.save();
		canvas.translate( bounds.left, bounds.top );

		Drawable drawable = description.getIcon();

		if ( drawable != null )
		{
			drawable.setBounds( 0, 0, bounds.width(), bounds.height() );
			drawable.draw( canvas );
		}
		else if ( description.hasPriority() )
		{
			// The priority value is used as a drawable resource id and is reloaded on every draw.
			drawable = ContextCompat.getDrawable( context, description.getPriority() );
			drawable.setBounds( 0, 0, bounds.width(), bounds.height() );
			drawable.draw( canvas );
		}

		int width = getIntrinsicWidth() < 0 ? bounds.width() : getIntrinsicWidth();
		int height = getIntrinsicHeight() < 0 ? bounds.height() : getIntrinsicHeight();

		// For example, an icon reporting -1 intrinsic size in 96x64 bounds gives min(96, 64) / 2 =
		// 32 px.
		int size = textSize < 0 ? ( Math.min( width, height ) / 2 ) : textSize;

		paint.setTextSize( size );

		float x, y;
		if ( verticalCenter )
		{
			x = width / 2;
			// This puts the glyph box's middle on the center line: with height 64, ascent -30 and
			// descent 8, y = 32 + 11 = 43.
			y = height / 2 - ( paint.descent() + paint.ascent() ) / 2f;
		}
		else
		{
			x = width / 2;
			// Without vertical centering, the text baseline sits on the bounds' middle line, so
			// the text appears above center.
			y = bounds.centerY() - bounds.top;
		}

		canvas.drawText( initials, x, y, paint );
		canvas.restoreToCount( save );
	}

	@Override
	public void setAlpha( int alpha )
	{
		// The priority drawable is created inside draw, so only the paint and the stored icon
		// receive the alpha.
		paint.setAlpha( alpha );

		if ( description.getIcon() != null )
		{
			description.getIcon().setAlpha( alpha );
		}
	}

	@Override
	public void setColorFilter( ColorFilter cf )
	{
		paint.setColorFilter( cf );

		if ( description.getIcon() != null )
		{
			description.getIcon().setColorFilter( cf );
		}
	}

	@Override
	public int getOpacity()
	{
		// Reported as translucent in every case, because the text and icon may leave transparent
		// pixels.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public int getIntrinsicHeight()
	{
		return height;
	}

	@Override
	public int getIntrinsicWidth()
	{
		return width;
	}

	// =============================================================================================
	// Usage definition methods
	// =============================================================================================

	public String describeImage()
	{
		// Builds, for example, "imgText=AB;" followed by imgId= with the resource entry name and a
		// semicolon; the result is an empty string when there is neither a label nor a priority.
		String desc = "";

		if ( !StringUtils.isEmpty( description.getLabel() ) )
		{
			desc += "imgText=" + description.getLabel() + ";";
		}

		if ( description.hasPriority() )
		{
			desc += "imgId=" + context.getResources().getResourceEntryName( description.getPriority() ) + ";";
		}

		return desc;
	}

	public String describeNamedImage( String suffix )
	{
		// Same format as describeImage with the suffix inserted into the keys; for example, suffix
		// Left gives "imgLeftText=AB;".
		String desc = "";

		if ( !StringUtils.isEmpty( description.getLabel() ) )
		{
			desc += "img" + suffix + "Text=" + description.getLabel() + ";";
		}

		if ( description.hasPriority() )
		{
			desc += "img" + suffix + "Id=" + context.getResources().getResourceEntryName( description.getPriority() )
			        + ";";
		}

		return desc;
	}

	// =============================================================================================
	// Builder implementation
	// =============================================================================================
	public static class BuilderImpl implements Builder
	{

		private Context context;
		private boolean centered;
		private IconLabelItem description;
		private int color;
		private Typeface typeface;
		private int textSize;

		/**
		 * These defaults hold unless a setter overrides them: centered, white, sans-serif-light,
		 * and -1 meaning automatic size.
		 */
		private BuilderImpl( Context context )
		{
			this.context = context;
			centered = true;
			color = Color.WHITE;
			typeface = Typeface.create( "sans-serif-light", Typeface.NORMAL );
			textSize = -1;
		}

		@Override
		public InitialsDrawable build()
		{
			if ( description == null )
			{
				throw new IllegalArgumentException( "At least a backgroundDescription has to be provided." );
			}

			// An item needs at least one of: an icon, a priority id, or a non-empty label.
			if ( description.getIcon() == null && !description.hasPriority() && StringUtils.isEmpty( description
			        .getLabel() ) )
			{
				throw new IllegalArgumentException( "Invalid backgroundDescription provided." );
			}

			return new InitialsDrawable( this );
		}

		@Override
		public Builder setCentered( boolean centered )
		{
			this.centered = centered;
			return this;
		}

		@Override
		public Builder setDescription( IconLabelItem backgroundDescription )
		{
			this.description = backgroundDescription;
			return this;
		}

		@Override
		public Builder setColor( int color )
		{
			this.color = color;
			return this;
		}

		@Override
		public Builder setTypeface( Typeface typeface )
		{
			this.typeface = typeface;
			return this;
		}

		@Override
		public Builder setTextSize( int px )
		{
			// Stored as given; the InitialsDrawable constructor converts this value with toPixels.
			this.textSize = px;
			return this;
		}

	}
}
