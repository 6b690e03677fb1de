/*
 * Response model for the device categories a user can add: each DataBean category has a type, a
 * name and its list of device entries. DeviceDictBOsgroupBean can also stand for a category title
 * row through its three-argument constructor, so one flat list can mix title rows with device
 * rows, and isTitle tells them apart.
 */
package com.zenvanor.ssy.network.http.bean;

import java.util.List;

/**
 * 可添加设备分类列表
 */
public class AddDevBean {
    /**
     * Not defaulted, so it stays null when the response has no data field.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int type;
        private String typeName;
        /**
         * The devices in this category; null when the JSON lacks the list.
         */
        private List<DeviceDictBOsgroupBean> deviceDictBOsgroup;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<DeviceDictBOsgroupBean> getDeviceDictBOsgroup() {
            return deviceDictBOsgroup;
        }

        public void setDeviceDictBOsgroup(List<DeviceDictBOsgroupBean> deviceDictBOsgroup) {
            this.deviceDictBOsgroup = deviceDictBOsgroup;
        }

        public static class DeviceDictBOsgroupBean {
            /**
             * false for every entry built by the no-argument constructor or the setters, and true
             * only for title rows made with true.
             */
            private boolean isTitle;
            private String deviceName;
            private int factoryId;
            private int nodeType;
            private String productKey;
            private String image;
            private int type;

            /**
             * Leaves every field at its default: isTitle false, numbers 0, strings null.
             */
            public DeviceDictBOsgroupBean() {
            }

            /**
             * 分类标题项
             */
            public DeviceDictBOsgroupBean(boolean isTitle, String name, int type) {
                // A title row stores the category name in deviceName and carries the category
                // type, while factoryId, nodeType, productKey and image keep their defaults.
                this.isTitle = isTitle;
                this.deviceName = name;
                this.type = type;
            }

            public boolean isTitle() {
                return isTitle;
            }

            public void setTitle(boolean title) {
                isTitle = title;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getFactoryId() {
                return factoryId;
            }

            public void setFactoryId(int factoryId) {
                this.factoryId = factoryId;
            }

            public int getNodeType() {
                return nodeType;
            }

            public void setNodeType(int nodeType) {
                this.nodeType = nodeType;
            }

            public String getProductKey() {
                return productKey;
            }

            public void setProductKey(String productKey) {
                this.productKey = productKey;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
