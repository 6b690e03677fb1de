/*
 * Groups the fixed codes used to tell devices apart: node types, factory ids, service ids, device
 * type strings, online states and an air-conditioner run mode enum. The codes are plain int and
 * String constants, compared with == for ints and equals for strings.
 */
package com.zenvanor.ssy.constant;

public interface DevType {
    /**
     * Values 0 to 4 run without gaps, one per kind of node.
     */
    interface NodeType {

        //0-WIFI 1-绿零网关  2-安杰尔  3-果麦  4-海思体感
        int WIFI = 0;
        int GATE_WAY = 1;
        int ANJIER = 2;
        int GUOMAI = 3;
        int HAS4G = 4;
    }

    public static enum AIR_CONDITION_RUN_MODE {
        COLE, HOT, WIND, WET;
    }

    /**
     * Ids are not contiguous: 2, 3, 5, 6, 7, 9 and 10, with no 1, 4 or 8, and ANJIER comes after
     * LINGKEMI despite its lower value.
     */
    interface FacrotyId {
        int WULIAN = 2;
        int ZHONGHONG = 3;
        int LINGKEMI = 6;
        int ANJIER = 5;
        int GUOMAI = 7;
        int LJK = 9;
        int YTG = 10;
    }

    /**
     * Several names share a value, so a value alone cannot name its device: YG_3329 and LYK are
     * both 305, ZC_4288 and DC_4200 both 303, LR_307 and LRT both 31. Some values, such as An, Ao,
     * Bg, Gm and Acw, equal the matching codes in Type.
     */
    interface SvcId {
        String Yilukaiguan = "1";
        String Erlukaiguan = "An";
        String Sanlukaiguan = "Ao";
        String MengSuo = "2";
        String WC_03 = "3";
        String WH_04 = "5";
        /**
         * These are strings, so 06 here and 6 in WLHwjcq do not compare equal.
         */
        String Loushuijianceqi = "06";
        String WLHwjcq = "6";
        String DIN = "30";
        String Boiler = "35";
        String LC_305 = "33";
        String LR_307 = "31";
        String LH_306 = "32";
        String HAS = "307";
        String YG_3329 = "305";
        String LYK = "305";
        String LKMHjcgq = "34";
        String LKMBulb = "36";
        String ZC_4288 = "303";
        String DC_4200 = "303";
        String LRT = "31";
        String AnjierJIngshuiqi = "Acw";
        String Chuanlian = "Bg";
        String Guomaixinfeng = "Gm";
        String LJKFW = "300";
        String LJKJingShui = "301";
        String LJKXF = "302";
        String LJK_Boiler = "304";
    }

    interface Type {
        String WL_BG = "Bg";//串联窗帘
        String WL_OG = "Og";//无线窗帘电机
        String LYK = "Lyk";// 绿零空开
        String WL_AO = "Ao";//三路开关
        String WL_AN = "An";//二路开关
        String TM = "Tm";//退视频
        String TH_3319 = "Lhs";//体感
        String WG_02 = "GW06";//安居网关
        String WL_02 = "02"; //绿零温湿度
        String WL_03 = "03"; //绿零烟感
        String WL_06 = "06"; //绿零漏水,绿维 po化气
        String WL_09 = "09"; //绿零PM2.5
        String WL_50 = "50"; //绿零一路开关
        String WL_80 = "80"; //绿零可燃气传感器
        String WL_AI = "Ai"; //绿零人体
        String WL_AM = "Am"; //磁
        String LKM_TE = "Te";//联控模,
        String LKMBulb = "Kn";//联控模
        String LG_102 = "LKM";//联控模
        String LRT = "Lrt";//绿如太阳能温湿度
        String LM_03 = "Hd";//安杰尔门磁
        String LR_307 = "Rt";//绿然温湿度,绿零五个孔插座
        String DC_4200 = "Lco";//绿厨除醛器
        String WC_03 = "Op";//安杰尔PM2.5
        String WH_04 = "Ap";//安杰尔温湿度
        String LC_305 = "Co";//绿辰插座
        String LH_306 = "Th";//绿恒温湿度
        String LB_308 = "Bc";
        String XIAO_AI = "Mi";//小爱
        String  XIAO_DU = "Bd";//小度
        String LJK = "LJK";//莱金卡 露水报警
        String YH_3305 = "Lwh";//雅恒温湿度
        String YH_3306 = "Lth";//雅恒甲醛
        String LG_05 = "Ad";  //联控模LG-05
        String YW_3328 = "Lfa";//雅网气敏
        String GuomaiAirFan = "Gm";//果麦新风
        String AngelCleanWater = "Acw";//安杰尔净水机
        String YW_3309 = "Lfc";//雅网可燃气
        String YW_3301 = "Lvs";//雅网声闪传感器
        String LJKBoiler = "Lbc";//LJK锅炉
        String LJKJingShui = "Lwp";//LJK净水机
        String YB_600 = "Lyb";//雅博插座
        String YG_8700 = "Lyt";//雅沟按键
        String YG_6300 = "Lyg";//雅沟传感器
        String YG_3329 = "Lct";
        String ZC_4288 = "Zco";//铸成除醛器
        String DeyeDehumidifier = "Dy";//德业除湿机
        String HAS = "Has";//海思
    }

    /**
     * Only 0 and 1 have constants, and the states are strings, so compare them as in
     * ONLINE.equals(state).
     */
    interface OnlineState {
        String OFFLINE = "0";//0--离线 1--在线 6--未进网 300--已删除 18--注册中   -1二级节点离线   -15--二级节点过期
        String ONLINE = "1";
    }
}
