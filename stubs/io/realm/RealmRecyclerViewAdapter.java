// Stand-in for Realm's android-adapters: a RecyclerView adapter over stored objects that, when
// autoUpdate is on, refreshes itself after each commit while it is attached.
package io.realm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Any commit, to any class, calls notifyDataSetChanged at once, where Realm's adapter listens only
 * to its own collection and sends fine-grained item changes.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private final Runnable listener = this::notifyDataSetChanged;
    @Nullable
    private OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate) {
            Realm.getDefaultInstance().addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Realm.getDefaultInstance().removeChangeListener(listener);
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    @Nullable
    public T getItem(int index) {
        return adapterData == null || index < 0 || index >= adapterData.size() ? null : adapterData.get(index);
    }

    @Nullable
    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        adapterData = data;
        notifyDataSetChanged();
    }
}
