/*
 * A read-only ListIterator over B_2 that records the list's size when it is constructed. next and
 * previous move one cursor that sits between elements. add and set always throw
 * UnsupportedOperationException.
 */
package app.support;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.support.B_2;
import app.support.g6_2;

public final class ListSnapshotIterator extends a3.m_2 implements ListIterator {
   public int cursor;
   public final int size;
   public final B_2 list;

   public ListSnapshotIterator(B_2 list, int startIndex) {
      super(1);
      int listSize = list.size();
      // startIndex may equal the size, which places the cursor after the last element; any value
      // outside 0 to size throws, with a message from g6_2.d.
      if (startIndex >= 0 && startIndex <= listSize) {
         this.size = listSize;
         this.cursor = startIndex;
         this.list = list;
      } else {
         throw new IndexOutOfBoundsException(g6_2.d("index", startIndex, listSize));
      }
   }

   public final Object getElement(int index) {
      return this.list.get(index);
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      // Compares against the size recorded at construction, so elements added to the list later
      // are never reached.
      if (this.cursor < this.size) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final boolean hasPrevious() {
      boolean result;
      if (this.cursor > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      // Example: with a list of 3 and a start of 1, next returns element 1 and moves the cursor to
      // 2; previous then returns element 1 again and moves the cursor back to 1.
      if (this.hasNext()) {
         int index = this.cursor;
         this.cursor = index + 1;
         return this.getElement(index);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int nextIndex() {
      return this.cursor;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         int index = this.cursor - 1;
         this.cursor = index;
         return this.getElement(index);
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final int previousIndex() {
      // When the cursor is 0, this returns -1, as ListIterator requires.
      return this.cursor - 1;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
