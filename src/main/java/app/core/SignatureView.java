package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * A pad that records strokes and taps as paths. It shows a hint until the first touch and a delete
 * button after it, and can render the strokes and corner watermarks into a bitmap.
 */
public class SignatureView extends RelativeLayout
{

	final private float strokeWidth;
	final private RectF dirtyRect;
	final private Paint strokePaint;
	final private Paint fillPaint;
	final private Path strokePath;
	final private Path dotPath;
	final private ImageButton deleteButton;
	final private TextView hintView;
	final private float halfStrokeWidth;
	final private int minLength;
	SignatureListener changeListener;
	private TextView topLeftText;
	private TextView topRightText;
	private TextView bottomLeftText;
	private TextView bottomRightText;
	private float lastX, lastY;
	private float downX, downY;
	private boolean pendingDot;

	public SignatureView( Context context, AttributeSet attrs )
	{
		super( context, attrs );

		minLength = dpToPx( 50 );

		strokeWidth = dpToPx( 2 );
		halfStrokeWidth = strokeWidth / 2;
		dirtyRect = new RectF();

		this.strokePaint = new Paint();
		this.changeListener = null;
		this.pendingDot = false;

		// apply color to paint
		this.strokePaint.setAntiAlias( true );
		this.strokePaint.setColor( Color.rgb( 39, 64, 139 ) );
		this.strokePaint.setStyle( Paint.Style.STROKE );
		this.strokePaint.setStrokeJoin( Paint.Join.ROUND );
		this.strokePaint.setStrokeWidth( strokeWidth );

		// this is same so set same thickness
		this.fillPaint = new Paint( strokePaint );
		// A fill copy of the stroke paint, used for tap dots so they share the stroke colour.
		this.fillPaint.setStyle( Paint.Style.FILL );

		this.strokePath = new Path();
		this.dotPath = new Path();

		RelativeLayout.LayoutParams deletePos = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		        LayoutParams.WRAP_CONTENT );
		deletePos.addRule( ALIGN_PARENT_TOP );
		deletePos.addRule( ALIGN_PARENT_RIGHT );

		deleteButton = new ImageButton( context );
		deleteButton.setImageResource( R.drawable.ic_action_delete_dark );
		deleteButton.setBackground( null );
		deleteButton.setPadding( 0, dpToPx( 3 ), dpToPx( 1 ), 0 );
		// Hidden until the first touch. clear() hides it again.
		deleteButton.setVisibility( View.GONE );
		deleteButton.setOnClickListener( new ClearClickListener( this ) );
		addView( deleteButton, deletePos );

		RelativeLayout.LayoutParams hintPos = new RelativeLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
		        LayoutParams.WRAP_CONTENT );
		hintPos.addRule( CENTER_IN_PARENT );

		hintView = new TextView( context );
		hintView.setTextColor( getResources().getColor( R.color.gray_dim ) );
		hintView.setTextSize( TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize( R.dimen.listitem_item_textsize_medium ) );
		hintView.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_lead_pencil, 0, 0, 0 );
		hintView.setCompoundDrawablePadding( dpToPx( 3 ) );
		hintView.setGravity( Gravity.BOTTOM );
		hintView.setText( getContext().getString( R.string.signature_prompt ) );
		addView( hintView, hintPos );
	}

	public void setOnSignatureChangedListener( SignatureListener listener )
	{
		changeListener = listener;
	}

	/**
	 * Returns the pad to its empty state without notifying the listener.
	 */
	public void clear()
	{
		pendingDot = false;
		deleteButton.setVisibility( View.GONE );
		hintView.setVisibility( VISIBLE );
		strokePath.reset();
		dotPath.reset();

		invalidate();
	}

	/**
	 * Returns an Image object that contains the strokes drawn
	 */
	public Bitmap toBitmap( int maxPix )
	{
		// Call this after layout: a zero width or height gives a non-finite scale. The larger side
		// is scaled to maxPix, keeping the aspect ratio, e.g. 800 x 400 with maxPix 200 gives 0.25
		// and 200 x 100.
		float scaleFactor = Math.min((float)maxPix/(float)getWidth(), (float)maxPix/(float)getHeight());
		int width = Math.round(scaleFactor*getWidth());
		int height = Math.round(scaleFactor*getHeight());

		// create a new bitmap where the drawing will be stored
		Paint paint = new Paint( strokePaint );
		paint.setColor( Color.BLACK );
		// The stroke width scales with the path, so the line thickness keeps its proportion.
		paint.setStrokeWidth( paint.getStrokeWidth() * scaleFactor );
		Bitmap img = Bitmap.createBitmap( width, height, Bitmap.Config.ARGB_8888 );
		// create a canvas from that bitmap
		Canvas imageCanvas = new Canvas( img );

		// make the background white
		imageCanvas.drawColor( Color.WHITE );

		Matrix matrix = new Matrix();
		matrix.setScale( scaleFactor, scaleFactor );

		// add the strokes
		Path path = new Path( strokePath );
		path.transform( matrix );
		imageCanvas.drawPath( path, paint );

		// add the collected dots
		path.set( dotPath );
		path.transform( matrix );
		// set() copies the fill style together with the stroke colour, so black has to be applied
		// again.
		paint.set( fillPaint );
		paint.setColor( Color.BLACK );
		imageCanvas.drawPath( path, paint );

		paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		paint.setTextAlign( Paint.Align.LEFT );
		paint.setTypeface( Typeface.create( Typeface.DEFAULT, Typeface.BOLD ) );
		paint.setColor( Color.BLACK );

		// add the texts if they exist
		if (topLeftText != null)
		{
			Rect r = new Rect();

			String text = topLeftText.getText().toString();
			paint.setTextSize( topLeftText.getTextSize() * scaleFactor );
			paint.getTextBounds( text, 0, text.length(), r );
			// Text is drawn at its baseline. Using the bounds height keeps the top texts inside
			// the top edge.
			imageCanvas.drawText( text, 0, r.height(), paint );
		}

		if (topRightText != null)
		{
			Rect r = new Rect();

			String text = topRightText.getText().toString();
			paint.setTextSize( topRightText.getTextSize() * scaleFactor );
			paint.getTextBounds( text, 0, text.length(), r );
			// Right-aligned by subtracting the measured text width from the bitmap width.
			imageCanvas.drawText( text, width - r.width(), r.height(), paint );
		}

		if ( bottomLeftText != null )
		{
			String text = bottomLeftText.getText().toString();
			paint.setTextSize( bottomLeftText.getTextSize() * scaleFactor );
			imageCanvas.drawText( text, 0, height, paint );
		}

		if (bottomRightText != null)
		{
			Rect r = new Rect();

			String text = bottomRightText.getText().toString();
			paint.setTextSize( bottomRightText.getTextSize() * scaleFactor );
			paint.getTextBounds( text, 0, text.length(), r );
			imageCanvas.drawText( text, width - r.width(), height, paint );
		}

		return img;
	}

	/**
	 * Draws the collected dots and strokes.
	 */
	@Override
	protected void onDraw( Canvas canvas )
	{
		// Dots are drawn first, so strokes that cross them appear on top.
		canvas.drawPath( dotPath, fillPaint );
		canvas.drawPath( strokePath, strokePaint );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		// Any touch at all shows the delete button and hides the hint.
		if ( deleteButton.getVisibility() == View.GONE )
		{
			deleteButton.setVisibility( View.VISIBLE );
		}

		if ( hintView.getVisibility() == View.VISIBLE )
		{
			hintView.setVisibility( GONE );
		}

		float eventX = event.getX();
		float eventY = event.getY();

		switch ( event.getAction() )
		{

		case MotionEvent.ACTION_DOWN:
			strokePath.moveTo( eventX, eventY );
			lastX = eventX;
			lastY = eventY;
			downX = eventX;
			downY = eventY;
			// Every touch starts as a possible tap. It becomes a dot on ACTION_UP unless a later
			// event clears the flag.
			pendingDot = true;
			// Indicate we have started so we don't intercept this event anymore
			return true;

		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			// The dot is added before the movement test below, so only earlier MOVE events can
			// cancel it.
			if ( pendingDot )
			{
				// A move did not occur, user just tapped on the view.
				dotPath.addCircle( lastX, lastY, dpToPx( 2 ), Path.Direction.CW );
			}
			break;
		default:
			// Other actions are not consumed and do not extend the path.
			return false;
		}

		// We have the beginning of a stroke not just a tap
		if ( pendingDot && ( Math.abs( downX - eventX ) > dpToPx( 1 ) || Math.abs( downY - eventY ) > dpToPx( 1 ) ) )
		{
			// We have actually moved so don't create a dot for this touch
			pendingDot = false;
		}

		// start tracking the dirty region
		updateDirtyRect( eventX, eventY );

		// when the hardware tracks events faster than they are delivered,
		// the event will contain a history of those skipped events
		int historySize = event.getHistorySize();

		for ( int i = 0; i < historySize; i++ )
		{
			float historicalX = event.getHistoricalX( i );
			float historicalY = event.getHistoricalY( i );
			expandDirtyRect( historicalX, historicalY );
			strokePath.lineTo( historicalX, historicalY );
		}

		// after replaying history, connect the line to the touch point
		strokePath.lineTo( eventX, eventY );

		// This fires on every qualifying event, so the listener may be called many times during
		// one stroke.
		if ( !isTooShort() && changeListener != null )
		{
			changeListener.onSignatureChanged();
		}

		// include half the stroke width to avoid clipping
		invalidate(
		        (int)( dirtyRect.left - halfStrokeWidth ),
		        (int)( dirtyRect.top - halfStrokeWidth ),
		        (int)( dirtyRect.right + halfStrokeWidth ),
		        (int)( dirtyRect.bottom + halfStrokeWidth ) );

		// The next event uses these for its dirty rectangle.
		lastX = eventX;
		lastY = eventY;

		return true;
	}

	/**
	 * Called when replaying history to ensure the dirty region includes all
	 * points.
	 */
	private void expandDirtyRect( float historicalX, float historicalY )
	{
		// else-if is enough because the rectangle already satisfies left <= right and top <=
		// bottom.
		if ( historicalX < dirtyRect.left )
		{
			dirtyRect.left = historicalX;
		}
		else if ( historicalX > dirtyRect.right )
		{
			dirtyRect.right = historicalX;
		}
		if ( historicalY < dirtyRect.top )
		{
			dirtyRect.top = historicalY;
		}
		else if ( historicalY > dirtyRect.bottom )
		{
			dirtyRect.bottom = historicalY;
		}
	}

	/**
	 * Resets the dirty region when the motion event occurs.
	 */
	private void updateDirtyRect( float eventX, float eventY )
	{
		dirtyRect.left = Math.min( lastX, eventX );
		dirtyRect.right = Math.max( lastX, eventX );
		dirtyRect.top = Math.min( lastY, eventY );
		dirtyRect.bottom = Math.max( lastY, eventY );
	}

	/**
	 * Places the TextView to the bottom left of the signature pane
	 */
	private void placeBottomLeft( TextView textView )
	{
		// Ids 0–3 mark the corner views. A repeat call for the same corner only copies the text,
		// and the new TextView is never added.
		TextView textField = (TextView)findViewById( 2 );

		if ( textField == null )
		{
			RelativeLayout.LayoutParams pos = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
			pos.addRule( ALIGN_PARENT_BOTTOM );
			pos.addRule( ALIGN_PARENT_LEFT );

			bottomLeftText = textView;
			applyPadding( textView );
			textView.setId( 2 );
			this.addView( textView, pos );
		}
		else
		{
			textField.setText( textView.getText() );
		}
	}

	/**
	 * Places the TextView to the top left part of the signature pane
	 */
	private void placeTopLeft( TextView textView )
	{
		TextView textField = (TextView)findViewById( 0 );

		if ( textField == null )
		{
			RelativeLayout.LayoutParams pos = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
			pos.addRule( ALIGN_PARENT_TOP );
			pos.addRule( ALIGN_PARENT_LEFT );

			topLeftText = textView;
			applyPadding( textView );
			textView.setId( 0 );
			this.addView( textView, pos );
		}
		else
		{
			textField.setText( textView.getText() );
		}
	}

	/**
	 * Places the TextView in the top right part of the signature pane
	 */
	private void placeTopRight( TextView textView )
	{
		TextView textField = (TextView)findViewById( 1 );

		if ( textField == null )
		{
			RelativeLayout.LayoutParams pos = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
			pos.addRule( ALIGN_PARENT_TOP );
			pos.addRule( ALIGN_PARENT_RIGHT );

			topRightText = textView;
			applyPadding( textView );
			textView.setId( 1 );
			this.addView( textView, pos );
		}
		else
		{
			textField.setText( textView.getText() );
		}
	}

	/**
	 * Places the TextView to the bottom right of the signature pane
	 */
	private void placeBottomRight( TextView textView )
	{
		TextView textField = (TextView)findViewById( 3 );

		if ( textField == null )
		{
			RelativeLayout.LayoutParams pos = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
			pos.addRule( ALIGN_PARENT_BOTTOM );
			pos.addRule( ALIGN_PARENT_RIGHT );

			bottomRightText = textView;
			applyPadding( textView );
			textView.setId( 3 );
			this.addView( textView, pos );
		}
		else
		{
			textField.setText( textView.getText() );
		}
	}

	/**
	 * Applies slight padding for the watermarks
	 */
	private void applyPadding( TextView textView )
	{
		// 9 dp horizontal and 6 dp vertical padding, truncated to whole pixels.
		int horizontal = (int) TypedValue
				.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 9F, getResources().getDisplayMetrics() );

		int vertical = (int) TypedValue
				.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 6F, getResources().getDisplayMetrics() );

		textView.setPadding( horizontal, vertical, horizontal, vertical );
	}

	/**
	 * Sets the watermarks to the signature pane.
	 */
	public void setWatermarks( Map<Integer, String> watermarks )
	{
		for ( Map.Entry<Integer, String> entry : watermarks.entrySet() )
		{
			TextView textView = new TextView( getContext() );
			textView.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14F );
			textView.setText( entry.getValue() );
			textView.setTextColor( getResources().getColor( R.color.black ) );

			// Keys: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. Any other key is
			// ignored.
			switch ( entry.getKey() )
			{
			case 0:
				placeTopLeft( textView );
				break;

			case 1:
				placeTopRight( textView );
				break;

			case 2:
				placeBottomLeft( textView );
				break;

			case 3:
				placeBottomRight( textView );
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Helper function to determine if a signature stroke is too short
	 */
	public boolean isTooShort()
	{
		// Only strokePath is measured, so tap dots alone never count as long enough.
		if ( strokePath.isEmpty() )
		{
			return true;
		}

		PathMeasure pathMeasure = new PathMeasure( strokePath, false );
		float length = 0;

		// Each ACTION_DOWN starts a new contour, so the loop adds up the length of every stroke.
		do
		{
			length += pathMeasure.getLength();
		} while ( pathMeasure.nextContour() );

		return length < minLength;
	}

	private int dpToPx( int dp )
	{
		// Rounded, not truncated, e.g. 1 dp at density 1.5 gives 2 px.
		return Math.round( TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP,
		        dp,
		        getContext().getResources().getDisplayMetrics() ) );
	}
}
