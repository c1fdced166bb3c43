package com.renlebex.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlebex.R;
import com.renlebex.model.EventPackage;
import com.renlebex.model.Membership;
import com.renlebex.model.Product;
import com.renlebex.model.Salable;
import com.renlebex.ui.EventPackageListingActivity;
import com.renlebex.ui.MembershipListingActivity;
import com.renlebex.ui.ProductListingActivity;
import com.renlebex.ui.StoreActivity;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * A RecyclerView adapter over a list of {@link Item}s. Each item names its layout with
 * {@link ItemConfig} and its holder with its type argument, so a screen only adds items to
 * {@link #items} and notifies. One view type is used per item class.
 */
public abstract class BaseScreenAdapter extends RecyclerView.Adapter<BaseScreenAdapter.ItemViewHolder> {

    /**
     * The rows, in display order. Screens add and remove rows here and then call the matching
     * notify method.
     */
    public List<Item> items = new ArrayList<>();

    private final Map<Class<?>, Integer> mViewTypes = new HashMap<>();
    /**
     * For each view type, the latest item of that class; it creates the holders of its type.
     */
    private final List<Item> mViewTypeItems = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Item item = items.get(position);
        Integer viewType = mViewTypes.get(item.getClass());
        if (viewType == null) {
            viewType = mViewTypeItems.size();
            mViewTypes.put(item.getClass(), viewType);
            mViewTypeItems.add(item);
        } else {
            mViewTypeItems.set(viewType, item);
        }
        return viewType;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewTypeItems.get(viewType).createItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        items.get(position).bind(position, holder);
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    /**
     * The first position holding an item of one of the classes, or -1.
     */
    public int getPositionOfItem(Class<?>... classes) {
        for (int i = 0; i < items.size(); i++) {
            if (isOfType(items.get(i), classes)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The last position holding an item of one of the classes, or -1.
     */
    public int getLastPositionOfItem(Class<?>... classes) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (isOfType(items.get(i), classes)) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Class<?> itemClass) {
        return getPositionOfItem(itemClass) != -1;
    }

    /**
     * True when the item right after the given one is of the class. False for the last item or an
     * item not in the list.
     */
    public boolean isNextItemOfType(Item item, Class<?> itemClass) {
        int index = items.indexOf(item);
        return index != -1 && index + 1 < items.size() && itemClass.isInstance(items.get(index + 1));
    }

    /**
     * Rebinds every row holding an item of the class.
     */
    public void notifyItemChanged(Class<?> itemClass) {
        for (int i = 0; i < items.size(); i++) {
            if (itemClass.isInstance(items.get(i))) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Rebinds the row holding this item (nothing when it is not in the list).
     */
    public void notifyItemChanged(Item item) {
        int index = items.indexOf(item);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    /**
     * Removes every item of the class, notifying each removal.
     */
    public void removeItem(Class<?> itemClass) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (itemClass.isInstance(items.get(i))) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    /**
     * Appends the item and notifies its insertion.
     */
    public void addItem(Item item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    private static boolean isOfType(Item item, Class<?>[] classes) {
        for (Class<?> c : classes) {
            if (c.isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    /////////////////////
    // Item
    /////////////////////

    /**
     * One row. The layout comes from the class's {@link ItemConfig}, the holder class from the type
     * argument H; override {@link #createItemViewHolder} for anything else.
     */
    public static abstract class Item<H extends ItemViewHolder> {
        private static final Map<Class<?>, Class<?>> sHolderClasses = new HashMap<>();

        public abstract void bind(int position, H holder);

        /**
         * Whether a divider is drawn below this row by the divider decoration.
         */
        public boolean shouldDrawDivider() {
            return true;
        }

        /**
         * Whether that divider is inset from the start edge.
         */
        public boolean isInsetDivider() {
            return false;
        }

        public int getItemLayoutResId() {
            Class<?> c = getClass();
            while (c != null) {
                ItemConfig config = c.getAnnotation(ItemConfig.class);
                if (config != null) {
                    return config.layoutResId();
                }
                c = c.getSuperclass();
            }
            throw new IllegalStateException(getClass().getName() + " has no @ItemConfig layout");
        }

        public H createItemViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutResId(), parent, false);
            return createHolder(view);
        }

        @SuppressWarnings("unchecked")
        protected H createHolder(View view) {
            Class<?> holderClass = holderClass(getClass());
            try {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (H) constructor.newInstance(view);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + holderClass.getName() + " for " + getClass().getName(), e);
            }
        }

        /**
         * Resolves the type argument H of Item for the item class, following the type arguments
         * down through every superclass (e.g. DoubleLandscapeGalleryItem → UserGalleryItem →
         * GalleryItem<UserGalleryItemHolder> → Item<H>).
         */
        private static synchronized Class<?> holderClass(Class<?> itemClass) {
            Class<?> cached = sHolderClasses.get(itemClass);
            if (cached != null) {
                return cached;
            }
            Map<TypeVariable<?>, Type> bindings = new HashMap<>();
            Class<?> c = itemClass;
            while (c != null && c != Item.class) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType) {
                    ParameterizedType parameterized = (ParameterizedType) superType;
                    Class<?> raw = (Class<?>) parameterized.getRawType();
                    TypeVariable<?>[] variables = raw.getTypeParameters();
                    Type[] arguments = parameterized.getActualTypeArguments();
                    for (int i = 0; i < variables.length; i++) {
                        Type argument = arguments[i];
                        if (argument instanceof TypeVariable && bindings.containsKey(argument)) {
                            argument = bindings.get(argument);
                        }
                        bindings.put(variables[i], argument);
                    }
                    c = raw;
                } else {
                    c = c.getSuperclass();
                }
            }
            Class<?> result = toClass(bindings.get(Item.class.getTypeParameters()[0]));
            sHolderClasses.put(itemClass, result);
            return result;
        }

        private static Class<?> toClass(Type type) {
            if (type instanceof Class) {
                return (Class<?>) type;
            } else if (type instanceof ParameterizedType) {
                return (Class<?>) ((ParameterizedType) type).getRawType();
            } else if (type instanceof TypeVariable) {
                // Unbound (raw use): fall back to the variable's bound.
                return toClass(((TypeVariable<?>) type).getBounds()[0]);
            }
            return ItemViewHolder.class;
        }
    }

    /**
     * Base holder. Binds its annotated views (Butterknife) from the item view.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /////////////////////
    // Feed footers
    /////////////////////

    /**
     * A spinner row at the end of a paged list while the next page loads.
     */
    @ItemConfig(layoutResId = R.layout.item_reusable_feed_loading)
    public static class FeedLoadingItem extends Item<FeedLoadingItemHolder> {
        @Override
        public void bind(int position, FeedLoadingItemHolder holder) {
            if (holder.progressBar != null) {
                ViewUtils.tint(holder.progressBar);
            }
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }
    }

    public static class FeedLoadingItemHolder extends ItemViewHolder {
        public ProgressBar progressBar;

        public FeedLoadingItemHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * A message row at the end of a paged list when a page failed to load. The whole row and its
     * button run the action (usually a retry).
     */
    @ItemConfig(layoutResId = R.layout.item_reusable_feed_message)
    public static class FeedErrorItem extends Item<FeedErrorItemHolder> {
        String message;
        String actionText;
        View.OnClickListener actionListener;

        public FeedErrorItem(String message, String actionText, View.OnClickListener actionListener) {
            this.message = message;
            this.actionText = actionText;
            this.actionListener = actionListener;
        }

        @Override
        public void bind(int position, FeedErrorItemHolder holder) {
            holder.messageTextView.setText(message);
            if (StringUtils.notEmpty(actionText)) {
                holder.actionButton.setText(actionText);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setOnClickListener(actionListener);
            } else {
                holder.actionButton.setVisibility(View.GONE);
                holder.actionButton.setOnClickListener(null);
            }
            holder.itemView.setOnClickListener(actionListener);
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }
    }

    public static class FeedErrorItemHolder extends ItemViewHolder {
        public TextView messageTextView;
        public Button actionButton;

        public FeedErrorItemHolder(View itemView) {
            super(itemView);
            messageTextView = itemView.findViewById(R.id.messageTextView);
            actionButton = itemView.findViewById(R.id.actionButton);
        }
    }

    /**
     * Empty space of a given height at the end of a list, so a bottom panel or a floating button
     * doesn't cover the last row.
     */
    @ItemConfig(layoutResId = R.layout.item_reusable_footer)
    public static class FooterItem extends Item<ItemViewHolder> {
        float heightPx;

        public FooterItem(float heightPx) {
            this.heightPx = heightPx;
        }

        @Override
        public void bind(int position, ItemViewHolder holder) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) heightPx);
            }
            params.height = (int) heightPx;
            holder.itemView.setLayoutParams(params);
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }
    }

    /////////////////////
    // Headers
    /////////////////////

    /**
     * A title row at the top of a listing.
     */
    @ItemConfig(layoutResId = R.layout.item_reusable_header)
    public static class HeaderItem extends Item<HeaderItemHolder> {
        String title;

        public HeaderItem(String title) {
            this.title = title;
        }

        @Override
        public void bind(int position, HeaderItemHolder holder) {
            holder.titleTextView.setText(title);
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }
    }

    public static class HeaderItemHolder extends ItemViewHolder {
        public TextView titleTextView;

        public HeaderItemHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }
    }

    /**
     * A section subheader with an optional action button (and its progress bar) and a hint line.
     * Subclasses fill all four views in bind.
     */
    @ItemConfig(layoutResId = R.layout.item_reusable_subheader)
    public static abstract class SubheaderItem extends Item<SubheaderItemHolder> {
    }

    public static class SubheaderItemHolder extends ItemViewHolder {
        public TextView subHeaderTextView;
        public Button button;
        public ProgressBar buttonProgressBar;
        public TextView hintTextView;

        public SubheaderItemHolder(View itemView) {
            super(itemView);
            subHeaderTextView = itemView.findViewById(R.id.subheaderTextView);
            button = itemView.findViewById(R.id.button);
            buttonProgressBar = itemView.findViewById(R.id.buttonProgressBar);
            hintTextView = itemView.findViewById(R.id.hintTextView);
        }
    }

    /**
     * A subheader with its text only.
     */
    public static class SimpleSubheaderItem extends SubheaderItem {
        String text;

        public SimpleSubheaderItem(String text) {
            this.text = text;
        }

        @Override
        public void bind(int position, SubheaderItemHolder holder) {
            holder.subHeaderTextView.setText(text);
            holder.button.setVisibility(View.GONE);
            holder.button.setOnClickListener(null);
            holder.buttonProgressBar.setVisibility(View.GONE);
            holder.hintTextView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }
    }

    /////////////////////
    // Store item card
    /////////////////////

    /**
     * A card for a class pack, membership or product. A tap opens the matching listing; in the
     * store, the store screen decides.
     */
    @ItemConfig(layoutResId = R.layout.card_store_item)
    public static class StoreItemCardItem extends Item<StoreItemCardViewHolder> {
        StoreItemCard storeItemCard;
        Activity uiActivity;

        public StoreItemCardItem(StoreItemCard storeItemCard, Activity uiActivity) {
            this.storeItemCard = storeItemCard;
            this.uiActivity = uiActivity;
        }

        public StoreItemCard getStoreItemCard() {
            return storeItemCard;
        }

        @Override
        public void bind(int position, StoreItemCardViewHolder holder) {
            holder.titleTextView.setText(storeItemCard.getTitle());
            holder.typeTextView.setText(storeItemCard.getTypeLabel());
            if (StringUtils.notEmpty(storeItemCard.getOrganizationName())) {
                holder.subtitleTextView.setText(storeItemCard.getOrganizationName());
                holder.subtitleTextView.setVisibility(View.VISIBLE);
            } else {
                holder.subtitleTextView.setVisibility(View.GONE);
            }
            holder.priceTextView.setText(storeItemCard.getPrice());

            // Cleared first so a reused holder never shows the previous card's image.
            holder.imageView.setImageDrawable(null);
            if (StringUtils.notEmpty(storeItemCard.getImageUrl())) {
                holder.imageView.setVisibility(View.VISIBLE);
                Picasso.get().load(storeItemCard.getImageUrl()).into(holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open();
                }
            });
        }

        @Override
        public boolean shouldDrawDivider() {
            return false;
        }

        void open() {
            Salable salable = storeItemCard.getSalable();
            if (uiActivity instanceof StoreActivity) {
                ((StoreActivity) uiActivity).userSelected(salable, storeItemCard);
            } else if (salable instanceof Membership) {
                new MembershipListingActivity.ScreenBuilder(uiActivity, (Membership) salable).start();
            } else if (salable instanceof EventPackage) {
                new EventPackageListingActivity.ScreenBuilder(uiActivity, (EventPackage) salable).start();
            } else if (salable instanceof Product) {
                new ProductListingActivity.ScreenBuilder(uiActivity, (Product) salable).start();
            }
        }
    }

    public static class StoreItemCardViewHolder extends ItemViewHolder {
        public ImageView imageView;
        public TextView typeTextView;
        public TextView titleTextView;
        public TextView subtitleTextView;
        public TextView priceTextView;

        public StoreItemCardViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            typeTextView = itemView.findViewById(R.id.typeTextView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
            priceTextView = itemView.findViewById(R.id.priceTextView);
        }
    }
}
