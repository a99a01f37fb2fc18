/* Stand-in for the Play games services client library and its server (see GamesServer). */
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The rows of one result; closing it frees them. */
public class DataBuffer<T> implements Iterable<T> {
    private List<T> rows;

    public DataBuffer(List<T> rows) {
        this.rows = new ArrayList<T>(rows);
    }

    public int getCount() {
        return rows.size();
    }

    public T get(int i) {
        return rows.get(i);
    }

    @Override
    public Iterator<T> iterator() {
        return rows.iterator();
    }

    public void close() {
        rows = new ArrayList<T>();
    }
}
