/*
 * Generic getter/setter holder for one page of results, with T as the type of the entries in list.
 * The int fields are 0 and list is null until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

/** One page of a list answer; pageNum counts from 1. */
public class PageData<T> {
    private int pageNum;
    private int pageSize;
    private int total;
    /**
     * The getter returns the stored list itself, not a copy.
     */
    private List<T> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
