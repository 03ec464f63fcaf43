/*
 * Models a ticket-schedule response as a tree of Serializable beans. TicketScheduleBean holds a
 * status string and one DataBean, which holds product text, a booking-info bean, a scenic bean and
 * a list of product-goods beans. Each goods entry nests a GoodsBean, which holds a NoticeBean,
 * which holds an EnterLimitBean. Every class only stores values through plain getters and setters
 * with no validation, conversion or defaults, so any field never set stays null. The whole tree
 * must stay Serializable for the outer object to serialize, because Java serialization walks every
 * non-null field.
 */
package com.talvavik.Travel.DongJingYou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper. Like every class in this tree it declares no serialVersionUID, so the runtime
 * derives one from the class shape, and adding, removing or renaming a field stops older
 * serialized copies from being read back.
 */
public class TicketScheduleBean implements Serializable {

    /**
     * DataBean
     * status	string	状态
     * data	object	数据
     */

    private String status;
    /**
     * The only payload. It is null until setData runs, so code calling getData().getImages() or
     * similar must check for null first.
     */
    private DataBean data;

    /**
     * Status stays raw text; compare it with equals against the expected string, since == on
     * String compares references.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized without an outer TicketScheduleBean; a
     * non-static inner class would hold a hidden reference to the outer object and drag it into
     * serialization.
     */
    public static class DataBean implements Serializable {
        /**
         * TravelLvmamaProductGoodsBean
         * booking_info	art	预定须知
         * images	string	图片链接（多张以逗号隔开）
         * introdution	text	商品简介
         * open_times	datetime	开放时间
         * place_level	string	景点级别
         * place_to_addr	string	位置
         * product_name	string	商品名称
         * produtc_id	string	产品ID
         * travel_lvmama_product_goods	object	商品
         * travel_lvmama_scenic	object	商品所属景点信息
         */

        private BookingInfoBean booking_info;//预定须知
        /**
         * Holds all image links in one String. Nothing here splits it, so whoever reads getImages
         * must split it and handle null or empty text.
         */
        private String images;//图片链接（多张以逗号隔开）
        private String introdution;//商品简介
        private String product_name;//商品名称
        /**
         * A separate product_id also lives on each TravelLvmamaProductGoodsBean; nothing here
         * keeps the two equal.
         */
        private String product_id;// 	产品ID
        /**
         * There is at most one scenic bean per DataBean, whereas goods come as a list.
         */
        private TravelLvmamaScenicBean travelLvmamaScenic;
        /**
         * May be null as well as empty, so check both before reading element 0.
         */
        private List<TravelLvmamaProductGoodsBean> travelLvmamaProductGoods;
        /**
         * talvavik_notice exists separately on DataBean, TravelLvmamaScenicBean,
         * TravelLvmamaProductGoodsBean and GoodsBean; each getter returns only its own field, with
         * no fallback to another level.
         */
        private String talvavik_notice; // 亲莘公告
        /**
         * Both URLs are stored as given; nothing here checks that they are well-formed or
         * non-null.
         */
        private String look_url; // 看场景地址
        private String share_url; // 分享地址

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getLook_url() {
            return look_url;
        }

        public void setLook_url(String look_url) {
            this.look_url = look_url;
        }

        public String getTalvavik_notice() {
            return talvavik_notice;
        }

        public void setTalvavik_notice(String talvavik_notice) {
            this.talvavik_notice = talvavik_notice;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public BookingInfoBean getBooking_info() {
            return booking_info;
        }

        public void setBooking_info(BookingInfoBean booking_info) {
            this.booking_info = booking_info;
        }

        public String getIntrodution() {
            return introdution;
        }

        public void setIntrodution(String introdution) {
            this.introdution = introdution;
        }

        public TravelLvmamaScenicBean getTravelLvmamaScenic() {
            return travelLvmamaScenic;
        }

        public void setTravelLvmamaScenic(TravelLvmamaScenicBean travelLvmamaScenic) {
            this.travelLvmamaScenic = travelLvmamaScenic;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes elements
         * changes this bean.
         */
        public List<TravelLvmamaProductGoodsBean> getTravelLvmamaProductGoods() {
            return travelLvmamaProductGoods;
        }

        /**
         * Keeps the caller's reference rather than copying, so later edits to that list show
         * through the getter.
         */
        public void setTravelLvmamaProductGoods(List<TravelLvmamaProductGoodsBean> travelLvmamaProductGoods) {
            this.travelLvmamaProductGoods = travelLvmamaProductGoods;
        }

        /**
         * Static nested like the others. Every field here, opening times included, is plain text,
         * and nothing parses or validates it.
         */
        public static class TravelLvmamaScenicBean implements Serializable {
            private String place_level;//景点级别
            private String place_to_addr;//位置
            private String open_times;//开放时间
            private String talvavik_notice; // 亲莘公告

            public String getTalvavik_notice() {
                return talvavik_notice;
            }

            public void setTalvavik_notice(String talvavik_notice) {
                this.talvavik_notice = talvavik_notice;
            }

            public String getPlace_level() {
                return place_level;
            }

            public void setPlace_level(String place_level) {
                this.place_level = place_level;
            }

            public String getPlace_to_addr() {
                return place_to_addr;
            }

            public void setPlace_to_addr(String place_to_addr) {
                this.place_to_addr = place_to_addr;
            }

            public String getOpen_times() {
                return open_times;
            }

            public void setOpen_times(String open_times) {
                this.open_times = open_times;
            }
        }

        /**
         * Three independent text fields with no cross-checks; any of them may be null when only
         * part of the booking info is set.
         */
        public static class BookingInfoBean implements Serializable {
            /**
             * 优惠政策
             */
            private String freePolicy;

            /**
             * 优惠条件
             */
            private String offerCrowd;
            /**
             * 退改规则
             */
            private String explanation;

            public String getFreePolicy() {
                return freePolicy;
            }

            public void setFreePolicy(String freePolicy) {
                this.freePolicy = freePolicy;
            }

            public String getOfferCrowd() {
                return offerCrowd;
            }

            public void setOfferCrowd(String offerCrowd) {
                this.offerCrowd = offerCrowd;
            }

            public String getExplanation() {
                return explanation;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }
        }

        /**
         * Joins a product and a goods entry by the product_id and goods_id strings, and also
         * carries the GoodsBean itself. GoodsBean has its own goods_id, and nothing here checks
         * that the two match.
         */
        public static class TravelLvmamaProductGoodsBean implements Serializable {
            /**
             * GoodsBean
             * id	string	ID
             * product_id	string	产品ID
             * goods_id	string	商品ID
             * goods	object	商品详情
             */

            private String id;
            private String product_id;
            private String goods_id;
            /**
             * Null until set; walking from DataBean down to GoodsBean needs a null check at each
             * step.
             */
            private GoodsBean goods;
            private String talvavik_notice; // 亲莘公告

            public String getTalvavik_notice() {
                return talvavik_notice;
            }

            public void setTalvavik_notice(String talvavik_notice) {
                this.talvavik_notice = talvavik_notice;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            /**
             * Returns the GoodsBean reference itself, so changes made through it alter this entry.
             */
            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /**
             * Every value here is a String or a NoticeBean, including price and the adult and
             * child ticket fields, so any numeric use needs parsing first.
             */
            public static class GoodsBean implements Serializable {
                /**
                 * goods_id	string	商品ID
                 * goods_name	string	商品名称
                 * price	string	价格
                 * ticket_type	string	票类别：电子票，实体票，二维码类型
                 * adult_ticket	string	成人票
                 * child_ticket	string	儿童票
                 * cost_include	text	费用包含
                 * notice	string、json object数组	通关须知
                 * refund_rule_notice	text	退款规则说明
                 */

                private String goods_id;
                private String goods_name;
                /**
                 * Text, not a number. Double.parseDouble on it throws NullPointerException for
                 * null and NumberFormatException for text such as an empty string, so guard both
                 * cases before doing arithmetic.
                 */
                private String price;
                /**
                 * Free text with no enum, so any comparison against a ticket kind is an exact
                 * string match.
                 */
                private String ticket_type;
                /**
                 * The adult and child ticket fields are separate strings, with no link between
                 * them or to price.
                 */
                private String adult_ticket;
                private String child_ticket;
                private String cost_include;
                private NoticeBean notice;
                private String refund_rule_notice;
                private String talvavik_notice; // 亲莘公告

                public String getTalvavik_notice() {
                    return talvavik_notice;
                }

                public void setTalvavik_notice(String talvavik_notice) {
                    this.talvavik_notice = talvavik_notice;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getTicket_type() {
                    return ticket_type;
                }

                public void setTicket_type(String ticket_type) {
                    this.ticket_type = ticket_type;
                }

                public String getAdult_ticket() {
                    return adult_ticket;
                }

                public void setAdult_ticket(String adult_ticket) {
                    this.adult_ticket = adult_ticket;
                }

                public String getChild_ticket() {
                    return child_ticket;
                }

                public void setChild_ticket(String child_ticket) {
                    this.child_ticket = child_ticket;
                }

                public String getCost_include() {
                    return cost_include;
                }

                public void setCost_include(String cost_include) {
                    this.cost_include = cost_include;
                }

                public NoticeBean getNotice() {
                    return notice;
                }

                public void setNotice(NoticeBean notice) {
                    this.notice = notice;
                }

                public String getRefund_rule_notice() {
                    return refund_rule_notice;
                }

                public void setRefund_rule_notice(String refund_rule_notice) {
                    this.refund_rule_notice = refund_rule_notice;
                }

                /**
                 * Its time and place fields are literally named getTicketTime and getTicketPlace,
                 * so the accessors over them come out as getGetTicketTime and setGetTicketPlace.
                 */
                public static class NoticeBean implements Serializable {
                    /**
                     * ways	string	入园方式
                     * effectiveDesc	stirng	有效期说明
                     * enterLimit	object	入园限制
                     * getTicketTime    取票时间
                     * getTicketPlace   取票地点
                     */
                    private String ways;
                    /**
                     * Validity is described in text only; no date range is parsed from it.
                     */
                    private String effectiveDesc;
                    private String getTicketTime;
                    private String getTicketPlace;

                    public String getGetTicketTime() {
                        return getTicketTime;
                    }

                    public void setGetTicketTime(String getTicketTime) {
                        this.getTicketTime = getTicketTime;
                    }

                    public String getGetTicketPlace() {
                        return getTicketPlace;
                    }

                    public void setGetTicketPlace(String getTicketPlace) {
                        this.getTicketPlace = getTicketPlace;
                    }

                    /**
                     * Declared after the accessors above; the source order of fields does not
                     * change behaviour. This is the only field in NoticeBean that is not a String.
                     */
                    private EnterLimitBean enterLimit;

                    public String getWays() {
                        return ways;
                    }

                    public void setWays(String ways) {
                        this.ways = ways;
                    }

                    public String getEffectiveDesc() {
                        return effectiveDesc;
                    }

                    public void setEffectiveDesc(String effectiveDesc) {
                        this.effectiveDesc = effectiveDesc;
                    }

                    /**
                     * Null when no limit was set, so callers reading getLimitFlag through it need
                     * a null check here.
                     */
                    public EnterLimitBean getEnterLimit() {
                        return enterLimit;
                    }

                    public void setEnterLimit(EnterLimitBean enterLimit) {
                        this.enterLimit = enterLimit;
                    }

                    /**
                     * Deepest level. Reaching it from TicketScheduleBean takes getData,
                     * getTravelLvmamaProductGoods, get(i), getGoods, getNotice and getEnterLimit,
                     * and any of these may return null.
                     */
                    public static class EnterLimitBean implements Serializable {
                        /**
                         * limitFlag	string	限制说明
                         * limitTime	string	限制时间
                         */

                        private String limitFlag;
                        /**
                         * Both limit fields are plain text; nothing at this level parses the time
                         * or checks the flag.
                         */
                        private String limitTime;

                        public String getLimitFlag() {
                            return limitFlag;
                        }

                        public void setLimitFlag(String limitFlag) {
                            this.limitFlag = limitFlag;
                        }

                        public String getLimitTime() {
                            return limitTime;
                        }

                        public void setLimitTime(String limitTime) {
                            this.limitTime = limitTime;
                        }
                    }
                }
            }
        }
    }
}
