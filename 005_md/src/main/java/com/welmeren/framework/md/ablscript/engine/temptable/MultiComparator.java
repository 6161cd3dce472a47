/*
 * Chains comparators in the order they are added, giving a sort on several keys, such as one
 * Compare per field.
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MultiComparator implements Comparator {

        /**
         * An empty list compares every pair as equal. The first non-zero result decides, and later
         * comparators are not called.
         */
        List<Comparator> comparators = new ArrayList<Comparator>();

        public void addComparator (Comparator comp) {
            comparators.add(comp);
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            int result = 0;
            for (int i=0; i < comparators.size(); i++) {
                Comparator comp = comparators.get(i);
                result = comp.compare(obj1, obj2);
                if (result != 0) {
                    break;
                }
            }
            return result;
        }
}
