/*
 * Data model for a detail response, filled by Gson from the JSON body with field names equal to
 * the JSON keys. The top-level data mixes several groups of fields: a name, address, coordinates,
 * phone numbers and images; a user's logo, name, sex and mobile; and order number, type, status,
 * days, price, times and payment. Two nested objects of the same ChauffeurBean type, chauffeur and
 * traveler, each carry a profile with image lists and a list of PjBean entries. Only the nested
 * profile and entry classes are Serializable, and is_collect is the one value with setters, at
 * both levels.
 */
package com.selnolin.model;

import java.io.Serializable;
import java.util.List;

public class ZuCheInfo {
    /**
     * Null when the response lacks a "data" key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, unlike its nested classes, so this object as a whole cannot go through
     * Java serialization.
     */
    public static class DataBean {
        private String uid;
        private String mer_name;
        private String address;
        private String intro;
        /**
         * Coordinates arrive as strings; they must be parsed to numbers before use and may be null
         * or empty.
         */
        private String lat;
        private String lng;
        private String tel;
        private String phone;
        private String remark;
        private String source;
        /**
         * Null when the key is missing, so callers must check it before iterating.
         */
        private List<String> imgs;
        /**
         * Has a setter, so this flag can be updated on the parsed object without requesting the
         * detail again.
         */
        private String is_collect;
        private String user_logo;
        private String name;
        private String sex;
        private String mobile;
        /**
         * All order values are strings, kept exactly as the server sent them, including status and
         * type codes and the times.
         */
        private String order_no;
        private String order_type;
        private String order_status;
        private String days;
        /**
         * A string; any sum or comparison needs parsing first.
         */
        private String price;
        private String start_time;
        private String end_time;
        private String pay_time;
        private String pay_type;
        /**
         * Both roles share the ChauffeurBean type; either one is null when its key is absent.
         */
        private ChauffeurBean chauffeur;
        private ChauffeurBean traveler;

        public String getUid() {
            return uid;
        }

        public String getMer_name() {
            return mer_name;
        }

        public String getAddress() {
            return address;
        }

        public String getIntro() {
            return intro;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getTel() {
            return tel;
        }

        public String getPhone() {
            return phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getSource() {
            return source;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getDays() {
            return days;
        }

        public String getPrice() {
            return price;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public ChauffeurBean getChauffeur() {
            return chauffeur;
        }

        public ChauffeurBean getTraveler() {
            return traveler;
        }

        /**
         * Serializable, so a profile can be written with Java serialization; every object it holds
         * must be Serializable too, which is why PjBean implements it.
         */
        public static class ChauffeurBean implements Serializable {
            private String id;
            private String server_id;
            private String user_logo;
            private String real_name;
            private String sex;
            private String price;
            private String desc;
            private String self_intro;
            private String interest;
            private String speciality;
            private String evl_score;
            /**
             * A string, even though its name suggests a count.
             */
            private String count_collect;
            private String remark;
            /**
             * Independent of DataBean's own is_collect; each has its own setter, and changing one
             * does not change the other.
             */
            private String is_collect;
            /**
             * Null when absent; the elements are plain strings.
             */
            private List<String> self_img;
            private List<String> traveler_img;
            /**
             * PjBean elements are serialized along with this object, so PjBean must stay
             * Serializable.
             */
            private List<PjBean> pj;

            public String getId() {
                return id;
            }

            public String getServer_id() {
                return server_id;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public String getReal_name() {
                return real_name;
            }

            public String getSex() {
                return sex;
            }

            public String getPrice() {
                return price;
            }

            public String getDesc() {
                return desc;
            }

            public String getSelf_intro() {
                return self_intro;
            }

            public String getInterest() {
                return interest;
            }

            public String getSpeciality() {
                return speciality;
            }

            public String getEvl_score() {
                return evl_score;
            }

            public String getCount_collect() {
                return count_collect;
            }

            public String getRemark() {
                return remark;
            }

            public String getIs_collect() {
                return is_collect;
            }

            /**
             * Changes only this in-memory object; nothing is sent to the server.
             */
            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public List<String> getSelf_img() {
                return self_img;
            }

            public List<String> getTraveler_img() {
                return traveler_img;
            }

            public List<PjBean> getPj() {
                return pj;
            }

            /**
             * One entry of pj, with the writer's nickname, logo, rank name, text and time, all as
             * strings.
             */
            public static class PjBean implements Serializable {
                private String user_nickname;
                private String user_logo;
                private String rank_name;
                private String content;
                /**
                 * Kept as the received string, with no date parsing.
                 */
                private String create_time;

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getUser_logo() {
                    return user_logo;
                }

                public String getRank_name() {
                    return rank_name;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }
            }
        }
    }
}
