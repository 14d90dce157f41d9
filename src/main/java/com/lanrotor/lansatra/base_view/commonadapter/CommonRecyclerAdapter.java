/*
 * Owns its own item list and keeps RecyclerView in step by calling the matching notify method
 * after each change; binding hands the row's BaseAdapterHelper, item and position to the
 * subclass's onUpdate. Changes should go through these methods on the main thread, not through the
 * list from getData.
 */
package com.lanrotor.lansatra.base_view.commonadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.base_view.commonadapter.interfaces.IData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of one row layout over a list of beans; subclasses fill each row in onUpdate.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> implements IData<T> {
    protected final Context context;
    private final int layoutId;
    /**
     * addAll and replaceAll copy the caller's beans into this list, so later changes to the
     * caller's list do not show.
     */
    private final List<T> data = new ArrayList<>();

    public CommonRecyclerAdapter(@NonNull Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void onUpdate(BaseAdapterHelper helper, T item, int position);

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while
        // RecyclerView adds the view itself.
        return new BaseAdapterHelper(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper helper, int position) {
        onUpdate(helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public void clear() {
        // notifyDataSetChanged redraws every row and drops item animations.
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void add(@NonNull T bean) {
        data.add(bean);
        // The new item's index is size - 1, e.g. adding to 3 items notifies position 3.
        notifyItemInserted(data.size() - 1);
    }

    @Override
    public void set(int position, @NonNull T bean) {
        data.set(position, bean);
        notifyItemChanged(position);
    }

    /**
     * Finds oldBean by equals; when it is absent, indexOf gives -1 and the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void set(@NonNull T oldBean, @NonNull T newBean) {
        set(data.indexOf(oldBean), newBean);
    }

    @Override
    public void remove(int position) {
        // An index outside 0..size-1 throws before any notify call.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void remove(@NonNull T bean) {
        // A bean not in the list gives index -1, which throws IndexOutOfBoundsException in
        // remove(int).
        remove(data.indexOf(bean));
    }

    @Override
    public boolean contains(@NonNull T bean) {
        return data.contains(bean);
    }

    @Override
    public void addAll(@NonNull List<T> beans) {
        // Read before adding so the range starts at the old end, e.g. 3 items plus 2 notifies 2
        // items from position 3.
        int start = data.size();
        data.addAll(beans);
        notifyItemRangeInserted(start, beans.size());
    }

    @Override
    public void replaceAll(@NonNull List<T> beans) {
        // Clears before copying, so replaceAll(getData()) would copy from the list it just emptied
        // and end with no items.
        data.clear();
        data.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        // Returns the live internal list; changes made through it skip the notify calls.
        return data;
    }
}
