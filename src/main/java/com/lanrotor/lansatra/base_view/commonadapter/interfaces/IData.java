/*
 * Contract for editing the list of items behind an adapter, one item at a time or in bulk, with
 * getData exposing the current list; every item argument is declared non-null.
 */
package com.lanrotor.lansatra.base_view.commonadapter.interfaces;

import androidx.annotation.NonNull;

import java.util.List;

public interface IData<T> {
        void clear();

        void add(@NonNull T bean);

        void set(int position, @NonNull T bean);

        void set(@NonNull T oldBean, @NonNull T newBean);

        void remove(int position);

        void remove(@NonNull T bean);

        boolean contains(@NonNull T bean);

        void addAll(@NonNull List<T> beans);

        void replaceAll(@NonNull List<T> beans);

        List<T> getData();

    }
