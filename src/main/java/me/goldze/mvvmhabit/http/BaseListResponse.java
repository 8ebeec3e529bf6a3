/*
 * Describes a paged list answer and the Gson adapter that reads it. PageData keeps the paging
 * counts beside its rows and serves the rows through AbstractList's get and size, so adding to it
 * throws. PAGE_ADAPTER_FACTORY reads the data into a JsonElement tree first. A JSON object fills
 * the counts and the list, while a bare array fills only the list. Each row is read by Gson's own
 * List adapter for the row type.
 */
package me.goldze.mvvmhabit.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelope of a paged list: data is {"page","limit","total","totalPage","list":[...]}. The page
 * is also a read-only List of its rows, so callers may test it with CollectionUtils.
 */
public class BaseListResponse<T> extends BaseResponse<BaseListResponse.PageData<T>> {

    /** One page of rows. */
    public static class PageData<T> extends AbstractList<T> {
        private int page;
        private int limit;
        private int total;
        private int totalPage;
        /**
         * Starts empty, so a PageData made without JSON still has a list to index.
         */
        private List<T> list = new ArrayList<>();

        public int getPage() {
            return page;
        }

        public int getLimit() {
            return limit;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<T> getList() {
            return list;
        }

        @Override
        public T get(int index) {
            // Range checks come from the backing list, so an index outside 0..size()-1 throws
            // IndexOutOfBoundsException.
            return list.get(index);
        }

        @Override
        public int size() {
            return list.size();
        }
    }

    /**
     * Gson reads a List type as a JSON array; this factory, registered on the Gson that reads
     * responses, reads a PageData from its JSON object instead.
     */
    public static final TypeAdapterFactory PAGE_ADAPTER_FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type) {
            // Returning null tells Gson this factory does not handle the type, and Gson goes on to
            // its other factories.
            if (type.getRawType() != PageData.class) {
                return null;
            }
            // The row type comes from the type argument: PageData<String> reads rows as String. A
            // raw PageData falls back to Object, which Gson reads as maps, lists, strings, numbers
            // and booleans.
            Type rowType = type.getType() instanceof ParameterizedType
                    ? ((ParameterizedType) type.getType()).getActualTypeArguments()[0] : Object.class;
            TypeAdapter<List<Object>> listAdapter =
                    (TypeAdapter<List<Object>>) gson.getAdapter(TypeToken.getParameterized(List.class, rowType));
            // A tree adapter lets read() look at the whole value before choosing between the
            // object and array shapes.
            TypeAdapter<JsonElement> tree = gson.getAdapter(JsonElement.class);
            return (TypeAdapter<A>) new TypeAdapter<PageData<Object>>() {
                @Override
                public void write(JsonWriter out, PageData<Object> value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    // Writes the same object shape that read() accepts, so a page written and read
                    // back keeps its counts and rows.
                    JsonObject o = new JsonObject();
                    o.addProperty("page", value.page);
                    o.addProperty("limit", value.limit);
                    o.addProperty("total", value.total);
                    o.addProperty("totalPage", value.totalPage);
                    o.add("list", listAdapter.toJsonTree(value.list));
                    tree.write(out, o);
                }

                @Override
                public PageData<Object> read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    JsonElement element = tree.read(in);
                    PageData<Object> page = new PageData<>();
                    // Any other shape, such as a string or number, gives an empty page with all
                    // counts 0.
                    if (element.isJsonArray()) {
                        page.list = listAdapter.fromJsonTree(element);
                    } else if (element.isJsonObject()) {
                        JsonObject o = element.getAsJsonObject();
                        // Missing or null counts become 0 through intOf. For example, {"list":[]}
                        // gives page 0, total 0 and an empty list.
                        page.page = intOf(o, "page");
                        page.limit = intOf(o, "limit");
                        page.total = intOf(o, "total");
                        page.totalPage = intOf(o, "totalPage");
                        if (o.has("list") && !o.get("list").isJsonNull()) {
                            page.list = listAdapter.fromJsonTree(o.get("list"));
                        }
                    }
                    // Keeps the list non-null whichever path was taken, so get and size always
                    // have a list to use.
                    if (page.list == null) {
                        page.list = new ArrayList<>();
                    }
                    return page;
                }
            };
        }
    };

    private static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        // A numeric string such as "3" also reads as 3. An object or array under this name makes
        // getAsInt throw, which fails the whole read.
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
