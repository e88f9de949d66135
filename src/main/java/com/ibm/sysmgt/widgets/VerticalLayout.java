/*
 * Lays out a container's children in one column in index order, with gap pixels between
 * neighbours. preferredLayoutSize measures every child and stores the widest width, the tallest
 * height and the summed heights in fields. layoutContainer calls it first and then sizes children
 * from those stored maxima, so layout depends on that call order. Vertical alignment puts leftover
 * height above the children, splits it, or spreads it across them, while horizontal alignment and
 * sizing set each child's width and x. Children are read from the container each time, so the add
 * and remove callbacks do nothing.
 */
package com.ibm.sysmgt.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks components top to bottom. Horizontal and vertical alignment plus sizing decide each
 * component's width, height and position. Unknown setter values fall back to a default: horizontal
 * alignment to ALIGN_STRETCH, vertical alignment to ALIGN_TOP, sizing to SIZE_PREFERRED.
 */
public class VerticalLayout implements LayoutManager {
   /**
    * Pixels between neighbouring children; the no-argument constructor sets it to 3.
    */
   private int gap;
   /**
    * The alignment and sizing fields hold -1 only until the setters run; the constructor sets all
    * four.
    */
   private int horiz_align = -1;
   private int horiz_size = -1;
   /**
    * Widest preferred width from the last measurement, never below 20.
    */
   private int max_width;
   private int vert_align = -1;
   private int vert_size = -1;
   /**
    * Sum of the children's preferred heights from the last measurement.
    */
   private int vert_weight;
   /**
    * Tallest preferred height from the last measurement, never below 20.
    */
   private int max_height;

   /**
    * ALIGN_CENTER serves both axes; the SIZE values reuse the numbers 1 and 2 but belong to
    * separate setters.
    */
   public static final int ALIGN_LEFT = 1;
   public static final int ALIGN_CENTER = 2;
   public static final int ALIGN_RIGHT = 3;
   public static final int ALIGN_TOP = 4;
   public static final int ALIGN_BOTTOM = 5;
   public static final int ALIGN_STRETCH = 6;
   public static final int SIZE_PREFERRED = 1;
   public static final int SIZE_MATCH = 2;

   public int getHorizontalAlignment()
   {
      return this.horiz_align;
   }

   public int getVerticalAlignment()
   {
      return this.vert_align;
   }

   public int getGap()
   {
      return this.gap;
   }

   public int getHorizontalSizing()
   {
      return this.horiz_size;
   }

   public int getVerticalSizing()
   {
      return this.vert_size;
   }

   /**
    * Defaults: centered on both axes, with every child sized to the largest child.
    */
   public VerticalLayout() {
      this.gap = 3;
      this.setHorizontalAlignment(ALIGN_CENTER);
      this.setHorizontalSizing(SIZE_MATCH);
      this.setVerticalAlignment(ALIGN_CENTER);
      this.setVerticalSizing(SIZE_MATCH);
   }
   public void addLayoutComponent(String name, Component component) {
   }

   /**
    * Example with zero insets, gap 3 and children of 40x10, 60x30 and 50x20: width 60;
    * SIZE_PREFERRED gives height 10+30+20+2*3 = 66, and SIZE_MATCH gives 3*30+2*3 = 96.
    */
   public Dimension preferredLayoutSize(Container container) {
      Insets insets = container.insets();
      int count = container.countComponents();
      int totalHeight = 0;
      this.max_width = 20;
      this.max_height = 20;
      this.vert_weight = 0;

      for(int index = 0; index < count; ++index) {
         Dimension preferred = container.getComponent(index).preferredSize();
         this.vert_weight += preferred.height;
         if (this.max_height < preferred.height) {
            this.max_height = preferred.height;
         }

         if (this.max_width < preferred.width) {
            this.max_width = preferred.width;
         }

         totalHeight += preferred.height;
         if (index != 0) {
            totalHeight += this.gap;
         }
      }

      int width;
      int height;
      if (this.vert_size == SIZE_PREFERRED) {
         width = insets.left + insets.right + this.max_width;
         height = insets.top + insets.bottom + totalHeight;
      } else {
         width = insets.left + insets.right + this.max_width;
         height = insets.top + insets.bottom + count * this.max_height + (count - 1) * this.gap;
      }

      // An empty container gives width 20 and a matched height of 0*20 + (0-1)*3 = -3; both are
      // raised to at least 10.
      return new Dimension(Math.max(10, width), Math.max(10, height));
   }

   /**
    * extraHeight is the container height minus the preferred height and is negative when the
    * container is too small.
    */
   public void layoutContainer(Container container) {
      Insets insets = container.insets();
      int left = insets.left;
      int top = insets.top;
      Dimension preferred = this.preferredLayoutSize(container);
      Dimension size = container.getSize();
      int extraHeight = size.height - preferred.height;
      int offset;
      // TOP and STRETCH start at the top inset; BOTTOM and the default (center) move down only
      // when there is spare height.
      switch(this.vert_align) {
         case ALIGN_TOP:
         case ALIGN_STRETCH:
            break;
         case ALIGN_BOTTOM:
            offset = extraHeight;
            if (extraHeight > 0) {
               top += offset;
            }
            break;
         default:
            // Example: 40 spare pixels give an offset of 20.
            offset = extraHeight / 2;
            if (offset > 0) {
               top += offset;
            }
      }

      int count = container.countComponents();

      for(int index = 0; index < count; ++index) {
         Component component = container.getComponent(index);
         Dimension componentSize = component.preferredSize();
         int width;
         // Stretch ignores the sizing setting; otherwise SIZE_MATCH gives every child the widest
         // preferred width.
         if (this.horiz_align == ALIGN_STRETCH) {
            // Stretch fills the container width between the left and right insets.
            width = size.width - insets.left - insets.right;
         } else if (this.horiz_size == SIZE_MATCH) {
            width = this.max_width;
         } else {
            width = componentSize.width;
         }

         int x;
         // Offsets use the full container width plus the left inset. Example: container width 200,
         // child width 60, left inset 0, centered: x = 70.
         switch(this.horiz_align) {
            case ALIGN_LEFT:
            case ALIGN_STRETCH:
               x = insets.left;
               break;
            case ALIGN_RIGHT:
               x = insets.left + (size.width - width);
               break;
            default:
               x = insets.left + (size.width - width) / 2;
         }

         int height;
         if (this.vert_align == ALIGN_STRETCH) {
            // Stretch: spread the extra height evenly over all components
            if (this.vert_size == SIZE_MATCH) {
               // Example: 30 spare pixels over 3 children add 10 to each. The float product is
               // truncated toward zero, and a negative extraHeight shrinks each child.
               height = this.max_height + (int)(extraHeight * (1.0F / count));
            } else {
               height = componentSize.height + (int)(extraHeight * (1.0F / count));
            }
         } else if (this.vert_size == SIZE_MATCH) {
            height = this.max_height;
         } else {
            height = componentSize.height;
         }

         // top advances by the height just given plus the gap, so each child starts below the one
         // before it.
         component.reshape(x, top, width, height);
         top += height + this.gap;
      }

   }

   /**
    * Same as the preferred size, so the container is never laid out smaller than the full column.
    */
   public Dimension minimumLayoutSize(Container container) {
      return this.preferredLayoutSize(container);
   }

   public void removeLayoutComponent(Component component) {
   }

   public void setHorizontalAlignment(int horiz_align) {
      switch(horiz_align) {
         case ALIGN_LEFT:
         case ALIGN_CENTER:
         case ALIGN_RIGHT:
         case ALIGN_STRETCH:
            this.horiz_align = horiz_align;
            break;
         default:
            this.horiz_align = ALIGN_STRETCH;
      }

   }

   public void setVerticalAlignment(int vert_align) {
      switch(vert_align) {
         case ALIGN_CENTER:
         case ALIGN_TOP:
         case ALIGN_BOTTOM:
         case ALIGN_STRETCH:
            this.vert_align = vert_align;
            break;
         default:
            this.vert_align = ALIGN_TOP;
      }

   }

   /**
    * Not validated; a negative gap makes neighbouring children overlap.
    */
   public void setGap(int gap) {
      this.gap = gap;
   }

   public void setHorizontalSizing(int horiz_size) {
      switch(horiz_size) {
         case SIZE_PREFERRED:
         case SIZE_MATCH:
            this.horiz_size = horiz_size;
            break;
         default:
            this.horiz_size = SIZE_PREFERRED;
      }

   }

   public void setVerticalSizing(int vert_size) {
      switch(vert_size) {
         case SIZE_PREFERRED:
         case SIZE_MATCH:
            this.vert_size = vert_size;
            break;
         default:
            this.vert_size = SIZE_PREFERRED;
      }

   }
}
