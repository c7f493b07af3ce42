/*
 * Arranges RecyclerView children into lines. On each pass, every adapter position becomes a
 * FlowItem carrying the child's measured size and its LayoutParams settings. FlowLayoutHelper then
 * fills lines with the items, computes line bounds, resolves the overall size and lays the lines
 * out. layoutLine then places each child at its line's offset plus its item's offset. items and
 * lines are rebuilt on every pass, while config is kept and overwritten each time.
 */
package kam.android.rio.base.presentation.widgets.flowlayout;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.core.FlowItem;
import app.core.FlowLayoutConfig;
import app.core.FlowLayoutHelper;
import app.core.FlowLine;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
   private final FlowLayoutConfig config;
   /**
    * Both lists are rebuilt by d(recycler, state) on every pass; they are package-private, so
    * same-package code can read the last result.
    */
   final List<FlowLine> lines;
   final List<FlowItem> items;

   public FlowLayoutManager() {
      this.lines = new ArrayList<>();
      this.items = new ArrayList<>();
      this.config = new FlowLayoutConfig();
   }

   /**
    * The given config is stored as is, and its size, mode and wrap settings are overwritten on
    * every layout pass.
    */
   public FlowLayoutManager(FlowLayoutConfig config) {
      this.lines = new ArrayList<>();
      this.items = new ArrayList<>();
      this.config = config;
   }

   /**
    * Each child's rectangle sums three offsets: a q() of 16, a line left of 0 and an item x of 40
    * give a left edge of 56, and a layout width of 50 gives a right edge of 106. Top and bottom
    * add w(), the line top and the item y the same way.
    */
   private void layoutLine(FlowLine line) {
      List<FlowItem> lineItems = line.getItems();
      int count = lineItems.size();

      for(int index = 0; index < count; ++index) {
         FlowItem item = lineItems.get(index);
         View view = item.getView();
         this.b(view, item.getLayoutWidth(), item.getLayoutHeight());
         this.c(view, this.q() + line.getLeft() + item.getX(), this.w() + line.getTop() + item.getY(), this.q() + line.getLeft() + item.getX() + item.getLayoutWidth(), this.w() + line.getTop() + item.getY() + item.getLayoutHeight());
      }

   }

   /**
    * Only this class's own LayoutParams are accepted, since d(recycler, state) casts every child's
    * params to it.
    */
   @Override
   public boolean e(RecyclerView.g params) {
      return params instanceof FlowLayoutManager.LayoutParams;
   }

   /**
    * Keeps the source's base values, while newLine, gravity and weight take their defaults.
    */
   @Override
   public RecyclerView.g d(ViewGroup.LayoutParams params) {
      return new FlowLayoutManager.LayoutParams(params);
   }

   @Override
   public RecyclerView.g a() {
      return null;
   }

   /**
    * Built from XML attributes, with newLine, gravity and weight read by readAttributes.
    */
   @Override
   public RecyclerView.g e(Context context, AttributeSet attrs) {
      return new FlowLayoutManager.LayoutParams(context, attrs);
   }

   @Override
   public void d(RecyclerView.l recycler, RecyclerView.t state) {
      this.d(recycler);
      int itemCount = this.y();
      // Results of the previous pass are discarded before the children are collected again.
      this.items.clear();
      this.lines.clear();

      for(int position = 0; position < itemCount; ++position) {
         View child = recycler.b(position, Long.MAX_VALUE).e_2;
         this.g(child);
         // The width and height read below are the ones the child reports after this b call.
         this.b(child, 0, 0);
         // The cast assumes every child carries FlowLayoutManager.LayoutParams.
         FlowLayoutManager.LayoutParams params = (FlowLayoutManager.LayoutParams)child.getLayoutParams();
         FlowItem item = new FlowItem(this.config, child);
         item.setWidth(child.getMeasuredWidth());
         item.setHeight(child.getMeasuredHeight());
         item.setNewLine(params.isNewLine());
         item.setGravity(params.getGravity());
         item.setWeight(params.getWeight());
         item.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
         this.items.add(item);
      }

      // config gets its bounds, modes and wrap flag before FlowLayoutHelper is called, since
      // fillLines and layoutLines both take it.
      this.config.setMaxWidth(this.r() - this.x() - this.q());
      this.config.setMaxHeight(this.t() - this.w() - this.v());
      this.config.setWidthMode(1073741824);
      this.config.setHeightMode(1073741824);
      this.config.setWrapEnabled(true);
      FlowLayoutHelper.fillLines(this.items, this.lines, this.config);
      FlowLayoutHelper.computeLineBounds(this.lines);
      int maxLineWidth = 0;
      int lineCount = this.lines.size();

      // Finds the widest line: widths 120, 300 and 180 give 300.
      for(int index = 0; index < lineCount; ++index) {
         maxLineWidth = Math.max(maxLineWidth, this.lines.get(index).getWidth());
      }

      // Content height is the bottom edge of the last line: a top of 200 and a height of 48 give
      // 248.
      int contentHeight = this.lines.get(this.lines.size() - 1).getTop() + this.lines.get(this.lines.size() - 1).getHeight();
      // resolveSize combines each mode and maximum with the measured content size, and the results
      // are the width and height passed to layoutLines.
      int width = FlowLayoutHelper.resolveSize(this.config.getWidthMode(), this.config.getMaxWidth(), maxLineWidth);
      int height = FlowLayoutHelper.resolveSize(this.config.getHeightMode(), this.config.getMaxHeight(), contentHeight);
      FlowLayoutHelper.layoutLines(this.lines, width, height, this.config);

      // Children are placed only after all lines have gone through layoutLines.
      for(int index = 0; index < lineCount; ++index) {
         this.layoutLine(this.lines.get(index));
      }

   }

   public static class LayoutParams extends RecyclerView.g {
      private int gravity = 0;
      @ViewDebug.ExportedProperty(
         mapping = {@ViewDebug.IntToString(
   from = 0,
   to = "NONE"
), @ViewDebug.IntToString(
   from = 48,
   to = "TOP"
), @ViewDebug.IntToString(
   from = 80,
   to = "BOTTOM"
), @ViewDebug.IntToString(
   from = 3,
   to = "LEFT"
), @ViewDebug.IntToString(
   from = 5,
   to = "RIGHT"
), @ViewDebug.IntToString(
   from = 16,
   to = "CENTER_VERTICAL"
), @ViewDebug.IntToString(
   from = 112,
   to = "FILL_VERTICAL"
), @ViewDebug.IntToString(
   from = 1,
   to = "CENTER_HORIZONTAL"
), @ViewDebug.IntToString(
   from = 7,
   to = "FILL_HORIZONTAL"
), @ViewDebug.IntToString(
   from = 17,
   to = "CENTER"
), @ViewDebug.IntToString(
   from = 119,
   to = "FILL"
)}
      )
      private boolean newLine = false;
      /**
       * Without attributes, gravity is 0, newLine is false and weight is -1.0, and readAttributes
       * falls back to the same values.
       */
      private float weight = -1.0F;

      public LayoutParams(Context context, AttributeSet attrs) {
         super(context, attrs);
         this.readAttributes(context, attrs);
      }

      public LayoutParams(android.view.ViewGroup.LayoutParams source) {
         super(source);
      }

      private void readAttributes(Context context, AttributeSet attrs) {
         // The TypedArray is recycled in the finally block even if a read throws.
         TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);

         try {
            this.newLine = array.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            this.gravity = array.getInt(R.styleable.FlowLayout_LayoutParams_android_layout_gravity, 0);
            this.weight = array.getFloat(R.styleable.FlowLayout_LayoutParams_layout_weight, -1.0F);
         } finally {
            array.recycle();
         }

      }

      public int getGravity() {
         return this.gravity;
      }

      public float getWeight() {
         return this.weight;
      }

      public boolean isNewLine() {
         return this.newLine;
      }
   }
}
