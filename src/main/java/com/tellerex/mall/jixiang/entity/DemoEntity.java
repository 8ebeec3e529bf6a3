package com.tellerex.mall.jixiang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The framework demo's page of items (DemoApiService, HttpDataSource); DetailFragment shows one
 * ItemsEntity, passed to it as the Parcelable argument "entity".
 */
public class DemoEntity {
    private List<ItemsEntity> items;

    public List<ItemsEntity> getItems() {
        return items;
    }

    /**
     * One demo item: an id and a name.
     */
    public static class ItemsEntity implements Parcelable {
        private int id;
        private String name;

        public ItemsEntity() {
        }

        protected ItemsEntity(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ItemsEntity> CREATOR = new Creator<ItemsEntity>() {
            @Override
            public ItemsEntity createFromParcel(Parcel in) {
                return new ItemsEntity(in);
            }

            @Override
            public ItemsEntity[] newArray(int size) {
                return new ItemsEntity[size];
            }
        };
    }
}
