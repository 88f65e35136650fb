/*
 * Holds the server endpoint addresses and a few session values as public static Strings, all
 * evaluated once when the class is first initialized. The base comes from the globle.ip and
 * globle.port system properties, falling back to the literal defaults, plus a fixed context path.
 * Every endpoint field is RC_URL_MAIN followed by a relative path. Because that concatenation runs
 * at class initialization, the properties must be set before the class is first loaded, and
 * reassigning RC_URL_IP, RC_URL_PORT or RC_URL_MAIN later changes none of the endpoint strings
 * already built. The remaining fields hold no URL; they are plain mutable globals shared by every
 * reader in the process.
 */
package com.telnovex.sunshinepovertyalleviation.globle;

/**
 * Only static members are declared, so every value here is shared process-wide rather than held
 * per instance.
 */
public class Globle {

    //	common part---------------------------------------------------
    //无锡
    // the server's address is a setting: system properties globle.ip and globle.port, else these
    public static String RC_URL_IP = System.getProperty("globle.ip", "http://203.0.113.10");
    /**
     * Read once at class initialization, like the IP. The port text goes right after a colon, so
     * it should be bare digits: "9090", not ":9090", which would produce two colons.
     */
    public static String RC_URL_PORT = System.getProperty("globle.port", "8080");
    /**
     * This has no leading or trailing slash because the next line adds both.
     */
    public static String RC_URL_WORK = "jzfpwx/a/app";
    /**
     * Joined as IP + ":" + port + "/" + work + "/", so with port "9090" the base ends in
     * ":9090/jzfpwx/a/app/". RC_URL_IP must therefore carry the scheme and no trailing slash. This
     * line must stay after the three fields it reads and before every endpoint, because Java
     * rejects forward references by simple name in static initializers.
     */
    public static String RC_URL_MAIN = RC_URL_IP + ":" + RC_URL_PORT + "/" + RC_URL_WORK + "/";
    //registpoor
    public static String GETXQRESULT = RC_URL_MAIN + "user/getXian";
    public static String GETXZRESULT = RC_URL_MAIN + "user/getZhen";
    public static String GETCRESULT = RC_URL_MAIN + "user/getCun";

    /**
     * These three share the jjbrcun prefix as a list fetch, a detail fetch and an edit, the same
     * list/detail/save shape that later groups repeat.
     */
    public static String GETJJBRCUN_YL = RC_URL_MAIN + "jjbrcun/getJjbrcList";
    public static String GETJJBRCUN_XQ = RC_URL_MAIN + "jjbrcun/getJjbrcDetail";
    public static String GETJJBRCUN_TJ = RC_URL_MAIN + "jjbrcun/editJjbrcDetail";

    //logIN url
    public static String LOGIN = RC_URL_MAIN + "user/login";

    public static String REGISTERINFO = RC_URL_MAIN + "user/rhzf";
    //	获取详情
    public static String GETDETAILPOPLE = RC_URL_MAIN + "user/rhzfDetail";
    //	上传照片
    public static String UPLOADFWSCIMAGE = RC_URL_MAIN + "user/uploadJtzfzp";
    //	获取照片
    public static String GETFWSCIMAGE = RC_URL_MAIN + "user/getJtzfzp";
    //	删除照片
    public static String DELITEFWSCPHOTO = RC_URL_MAIN + "user/deleteJtzfzp";
    //	保存激励信息
    public static String UPDATEISWF = RC_URL_MAIN + "user/updateIsWf";
    //	获取育兰标准
    public static String GETYLBZ = RC_URL_MAIN + "rhzfYlbz/getAppRhzfYlbz";
    //	保存育兰信息
    public static String SAVEYLBZ = RC_URL_MAIN + "rhzfYlbz/saveApp";
    //	获取就业信息
    public static String GETJYBZ = RC_URL_MAIN + "user/getAppJybz";
    /**
     * Reading and writing the same data use separate paths, getAppJybz and updateAppJybz, so a
     * caller must pick the field for the direction it needs.
     */
    public static String SAVEJYBZ = RC_URL_MAIN + "user/updateAppJybz";
    //    低标准
    public static String GETLBCSBZ = RC_URL_MAIN + "Lbcsbz/findLbcsbzZfDetail";
    //    补助依据上传/更换
    public static String UPDATELBCSBZ = RC_URL_MAIN + "Lbcsbz/uploadFile";
    //    保存信息
    public static String SAVELBCSBZ = RC_URL_MAIN + "Lbcsbz/editLbcsbzDetail";
    //    补助依据删除照片
    public static String DELETELBCSBZ = RC_URL_MAIN + "Lbcsbz/deleteFile";

    //   编号人
    public static String GETDETAILBYH = RC_URL_MAIN + "user/byhDetail";

    //   上传文件
    public static String POSTUPDATAFILE = RC_URL_MAIN + "user/uploadfile";
    //    精准扶贫户
    public static String GETJJRHZF = RC_URL_MAIN + "user/editrhzfDetail";
    //    脱贫摘帽
    public static String GETTCSYDDLIST = RC_URL_MAIN + "tcsyddzsxm/getTcsyddzsxmList";
    public static String GETTCSYDDDETAIL = RC_URL_MAIN + "tcsyddzsxm/getTcsyddzsxmDetail";
    public static String SAVETCSYDDDETAIL = RC_URL_MAIN + "tcsyddzsxm/editTcsyddzsxmDetail";
    // 其他项目列表
    public static String GETQTXMLIST = RC_URL_MAIN + "tcsyddzsxm/getQtxmList";
    /**
     * The Qtxm trio lives under the same tcsyddzsxm prefix as the lines above, so a rename of that
     * server path affects both groups.
     */
    public static String GETQTXMDETAIL = RC_URL_MAIN + "tcsyddzsxm/getQtxmDetail";
    public static String SAVEGETQTXM = RC_URL_MAIN + "tcsyddzsxm/editQtxmDetail";
    // 照片删除
    public static String DELITEPHOTO = RC_URL_MAIN + "user/deleteFile";
    //    攻坚医疗保险补助

    //获取贫困户
    public static String GETPKH = RC_URL_MAIN + "bfbj/getPkhList";
    //    获取攻坚医疗补助列表
    public static String GETBFBJLIST = RC_URL_MAIN + "bfbj/getBfbjList";
    //    删除攻坚列表
    public static String DELETEBFBJJLIST = RC_URL_MAIN + "bfbj/deleteBfbjList";
    //    获取带贫困户姓名的xiangqing
    public static String GETBFBJDETAIL = RC_URL_MAIN + "bfbj/getJjbrcDetail";
    //    重新获取add
    public static String GETBFBJADD = RC_URL_MAIN + "bfbj/newJjbrcDetail";
    //    保存
    public static String EDITJJBRCDETAIL = RC_URL_MAIN + "bfbj/editJjbrcDetail";

//    贫困户信息列表
    public static String GETPKHXXLIST = RC_URL_MAIN + "user/getPkhxxList";
    //    精准帮扶贫困村信息
    public static String GETPKCXXLIST= RC_URL_MAIN+"jjbrcun/getJjbrcjcxxList";

//    我得请智列表
    public static String GETWDQZLIST=RC_URL_MAIN+"bfbj/getMyQzwtList";
//    我得解答列表
    public static String GETWDJDLIST=RC_URL_MAIN+"bfbj/getMyAnswerList";
//    首页请示列表
    public static String GETSYQZLIST=RC_URL_MAIN+"bfbj/getAllPkhqz";
//    获取我得请智的详情
    public static String GETWDQZDETAIL=RC_URL_MAIN+"bfbj/getBrQzxq";
//    获取其他人的请示详情
    public static String GETTRQZDETAIL=RC_URL_MAIN+"bfbj/getTrQzxq";
//    新增请示解答
    public static String GETXZQZJD=RC_URL_MAIN+"bfbj/insertQzhd";
//    更新请示公开状态
    public static String GETXGBRFBXXL=RC_URL_MAIN+"bfbj/updateBrfbqz";
//    确定修改我得请示的发布状态
    public static String GETQRXGFBZT=RC_URL_MAIN+"bfbj/updateBrQzwtzt";
//    更新评论状态
    public static String GETPL=RC_URL_MAIN+"bfbj/updateQzhd";

//    获取包村扶贫活动列表
    public static String GETFUPLIST=RC_URL_MAIN+"FupinActivities/getFupinList";
//    获取包村详情
    public static String GETFUPDETAIL=RC_URL_MAIN+"FupinActivities/getFupinDetail";


    //    帮扶人
    public static String GETBFRXX = RC_URL_MAIN + "bfr/getBfdrxx";
    public static String GETUPDATEBFR = RC_URL_MAIN + "bfr/updateBfdrxx";
    //   获取帮扶人单位信息
    public static String GETBFRDWXX = RC_URL_MAIN + "bfr/getDwxx";
    /**
     * Although it sits among the bfr fields, this one points at the tcsyddzsxm prefix.
     */
    public static String GETTCDDXM = RC_URL_MAIN + "tcsyddzsxm/getJcTcsyddzsxmList";

    //    帮扶单选
    public static String GETBFDXLIST = RC_URL_MAIN + "bfdx/getBfdxList";
    public static String GETBFDXDETAIL = RC_URL_MAIN + "bfdx/getBfdxDetail";
    //保存返回的详情信息
    public static String GETLOGSUCCESS = RC_URL_MAIN + "logsuccess/getMainMessage";

    /**
     * Lower-case names such as getGRCX are still plain String fields, not methods, and are read
     * the same way as the upper-case ones.
     */
    public static String getGRCX = RC_URL_MAIN + "interface/getUserInfoList4App";
    public static String getRwyj = RC_URL_MAIN + "interface/getBfrYj";
    //    个人信息查询
    public static String GETGRXXCX = RC_URL_MAIN + "grcx/getPkrkxx";
    public static String GETCUNXX = RC_URL_MAIN + "grcx/getShcxxx";
    //   删除
    public static String DELETERHZFXX = RC_URL_MAIN + "user/deleteRhzf";
    /**
     * Unlike DELETERHZFXX above it, this delete goes to the jjbrcun prefix.
     */
    public static String DELETERCZFXX = RC_URL_MAIN + "jjbrcun/deleteJjbrcDetail";
    //    删除贫困户脱贫摘帽项目
    public static String DELETETCDDXM = RC_URL_MAIN + "tcsyddzsxm/deleteTcsyddzsxmDetail";
    //    删除其他项目
    public static String DELETETQTCDDXM = RC_URL_MAIN + "tcsyddzsxm/deleteQtxmDetail";
    //    检测版本
    public static String GETAPPVERSION = RC_URL_MAIN + "logsuccess/getAppVersion";
    //    查询信息详情
    public static String GETRKEKXXDETAIL = RC_URL_MAIN + "grcx/getPkrkxxDetail";
    public static String GETYPDATAPW = RC_URL_MAIN + "register/updatePassword";
    /**
     * Builds the same text as GETQTXMLIST, tcsyddzsxm/getQtxmList. Since RC_URL_MAIN is not final,
     * both are concatenated at runtime into separate objects, so they are equal by equals() but
     * not by ==.
     */
    public static String GETQTXMZFLIST = RC_URL_MAIN + "tcsyddzsxm/getQtxmList";
    public static String GETLOGINOUT = RC_URL_MAIN + "logsuccess/loginout";
    public static String SAVEMESSAGE = RC_URL_MAIN + "user/saveLoginMessage";
    /**
     * Goes under bfr/, while POSTUPDATAFILE uses user/uploadfile; these are different endpoints
     * despite the similar tail.
     */
    public static String UPDATEPHOTO = RC_URL_MAIN + "bfr/uploadfile";
    //    朋友圈
    public static String SAVEPYQXX = RC_URL_MAIN + "pyq/savePyqxx";
    /**
     * The pyq fields split one feature into five paths: save, fetch, save reply, delete and
     * addPyqdz.
     */
    public static String GETPYQYL = RC_URL_MAIN + "pyq/getPyqxx";
    public static String SAVEPYHF = RC_URL_MAIN + "pyq/savePyqhf";
    public static String DELETEPYQXX = RC_URL_MAIN + "pyq/deletePyqxx";
    public static String ADDPYQDZ = RC_URL_MAIN + "pyq/addPyqdz";

    // 获取所有专家
    public static String getZjsj = RC_URL_MAIN + "interface/getAllZjList";
    // 获取专家列表
    public static String getXqzjList = RC_URL_MAIN + "interface/getXqzjList";
    // 首页获取所有人名称列表
    public static String getPersonList = RC_URL_MAIN + "interface/getPersonList";

    /**
     * The helpxx fields come in list/detail pairs, one pair for Xmcs and one for Jygwcs.
     */
    public static String getHelpXmcs = RC_URL_MAIN + "helpxx/getAppHelpXmmc";
    public static String getHelpXmcsDetail = RC_URL_MAIN + "helpxx/getAppHelpXmDetail";
    public static String getHelpJygwcs = RC_URL_MAIN + "helpxx/getAppHelpJygwcs";
    public static String getHelpJygwcsDetail = RC_URL_MAIN + "helpxx/getAppJygwcsDetail";

    /**
     * This shares the logsuccess prefix with GETLOGSUCCESS, GETAPPVERSION and GETLOGINOUT.
     */
    public static String getfbDetail = RC_URL_MAIN + "logsuccess/getAppFbxxxx";

    /**
     * The djfpdwgl block uses a repeated set of paths per item type: list, detail, delete of list
     * entries, new and edit, and for several types an upload and a file delete too.
     */
    public static String getDwcyList = RC_URL_MAIN + "djfpdwgl/getDwcyList"; // 获取单位成员
    public static String getDwcyxx = RC_URL_MAIN + "djfpdwgl/getDwcyxx"; // 获取单位成员信息
    public static String editDwcyxx = RC_URL_MAIN + "djfpdwgl/editDwcyxx"; // 编辑并存储单位成员信息
    public static String getArea = RC_URL_MAIN + "djfpdwgl/getArea"; // 获取所有的区县
    public static String getDwpxList = RC_URL_MAIN + "djfpdwgl/getDwpxList"; // 获取单位培训
    public static String getDwpxDetail = RC_URL_MAIN + "djfpdwgl/getDwpxDetail"; // 单位培训详情
    public static String deleteDwpxList = RC_URL_MAIN + "djfpdwgl/deleteDwpxList"; // 删除单位培训子项
    public static String newDwpxDetail = RC_URL_MAIN + "djfpdwgl/newDwpxDetail"; // 新建单位培训
    public static String editDwpxDetail = RC_URL_MAIN + "djfpdwgl/editDwpxDetail"; // 单位培训详情编辑
    public static String dwpxUploadFile = RC_URL_MAIN + "djfpdwgl/dwpxUploadFile"; // 单位培训附件上传
    public static String deleteDwpxfile = RC_URL_MAIN + "djfpdwgl/deleteDwpxfile"; // 单位培训附件删除
    public static String getFpzcList = RC_URL_MAIN + "djfpdwgl/getFpzcList"; // 获取单位扶贫政策
    public static String getFpzcDetail = RC_URL_MAIN + "djfpdwgl/getFpzcDetail"; // 单位扶贫政策详情
    public static String getGzjsList = RC_URL_MAIN + "djfpdwgl/getGzjsList"; // 工作进展
    public static String getGzjsDetail = RC_URL_MAIN + "djfpdwgl/getGzjsDetail"; // 工作进展详情
    public static String deleteGzjsList = RC_URL_MAIN + "djfpdwgl/deleteGzjsList"; // 删除工作进展子项
    public static String newGzjsDetail = RC_URL_MAIN + "djfpdwgl/newGzjsDetail"; // 新建工作进展
    public static String editGzjsDetail = RC_URL_MAIN + "djfpdwgl/editGzjsDetail"; // 工作进展详情编辑
    /**
     * The field name is capitalized but the path segment, gzjsUploadFile, starts lower-case. Only
     * the string is sent, so the field can be renamed freely while the path text must match the
     * server exactly.
     */
    public static String GzjsUploadFile = RC_URL_MAIN + "djfpdwgl/gzjsUploadFile"; // 工作进展附件上传
    public static String deleteGzjsfile = RC_URL_MAIN + "djfpdwgl/deleteGzjsfile"; // 工作进展附件删除

    public static String getXmsbList = RC_URL_MAIN + "djfpdwgl/getXmsbList"; // 项目申报
    public static String getXmsbDetail = RC_URL_MAIN + "djfpdwgl/getXmsbDetail"; // 项目申报详情
    public static String deleteXmsbList = RC_URL_MAIN + "djfpdwgl/deleteXmsbList"; // 删除项目申报子项
    public static String newXmsbDetail = RC_URL_MAIN + "djfpdwgl/newXmsbDetail"; // 新建项目申报
    public static String editXmsbDetail = RC_URL_MAIN + "djfpdwgl/editXmsbDetail"; // 项目申报详情编辑
    public static String xmsbUploadFile = RC_URL_MAIN + "djfpdwgl/xmsbUploadFile"; // 项目申报附件上传
    public static String deleteXmsbfile = RC_URL_MAIN + "djfpdwgl/deleteXmsbfile"; // 项目申报附件删除

    /**
     * The Gzzj set stops at edit, with no upload or file-delete entry, unlike the Gzjs and Xmsb
     * sets.
     */
    public static String getGzzjList = RC_URL_MAIN + "djfpdwgl/getGzzjList"; // 工作总结
    public static String getGzzjDetail = RC_URL_MAIN + "djfpdwgl/getGzzjDetail"; // 工作总结详情
    public static String deleteGzzjList = RC_URL_MAIN + "djfpdwgl/deleteGzzjList"; // 删除工作总结子项
    public static String newGzzjDetail = RC_URL_MAIN + "djfpdwgl/newGzzjDetail"; // 新建工作总结
    public static String editGzzjDetail = RC_URL_MAIN + "djfpdwgl/editGzzjDetail"; // 工作总结详情编辑

    /**
     * The tydl paths cover list, insert and delete only, with no detail or edit entry.
     */
    public static String getTydlList = RC_URL_MAIN + "tydl/getTydlList";
    public static String insertTydl = RC_URL_MAIN + "tydl/insertTydl";
    public static String deleteTydl = RC_URL_MAIN + "tydl/deleteTydl";
    /**
     * This sits under djfp, not djfpdwgl.
     */
    public static String getArticleList = RC_URL_MAIN + "djfp/getArticleList";

    /**
     * The Sjsbhd and Fmxmpj sets each have the seven-path shape of the Xmsb set.
     */
    public static String getSjsbhdList = RC_URL_MAIN + "djfpdwgl/getSjsbhdList";
    public static String getSjsbhdDetail = RC_URL_MAIN + "djfpdwgl/getSjsbhdDetail";
    public static String deleteSjsbhdList = RC_URL_MAIN + "djfpdwgl/deleteSjsbhdList";
    public static String newSjsbhdDetail = RC_URL_MAIN + "djfpdwgl/newSjsbhdDetail";
    public static String editSjsbhdDetail = RC_URL_MAIN + "djfpdwgl/editSjsbhdDetail";
    public static String sjsbhdUploadFile = RC_URL_MAIN + "djfpdwgl/sjsbhdUploadFile";
    public static String deleteSjsbhdfile = RC_URL_MAIN + "djfpdwgl/deleteSjsbhdfile";

    public static String getFmxmpjList = RC_URL_MAIN + "djfpdwgl/getFmxmpjList";
    public static String getFmxmpjDetail = RC_URL_MAIN + "djfpdwgl/getFmxmpjDetail";
    public static String deleteFmxmpjList = RC_URL_MAIN + "djfpdwgl/deleteFmxmpjList";
    public static String newFmxmpjDetail = RC_URL_MAIN + "djfpdwgl/newFmxmpjDetail";
    public static String editFmxmpjDetail = RC_URL_MAIN + "djfpdwgl/editFmxmpjDetail";
    public static String fmxmpjUploadFile = RC_URL_MAIN + "djfpdwgl/fmxmpjUploadFile";
    public static String deleteFmxmpjfile = RC_URL_MAIN + "djfpdwgl/deleteFmxmpjfile";

    public static String GETCZZJ = RC_URL_MAIN + "user/getPkhczzjhj";
    public static String GETCZZJLIST = RC_URL_MAIN + "user/getPkhczzjhjDetail";

    /**
     * One zfda save path plus three list paths: the plain list, and the ForRc and ForXm variants.
     */
    public static String REGZFDA = RC_URL_MAIN + "user/zfda";
    public static String REGZFDALIST = RC_URL_MAIN + "user/getZfdaList";
    public static String REGZFDALISTRc = RC_URL_MAIN + "user/getZfdaListForRc";
    public static String REGZFDALISTXm = RC_URL_MAIN + "user/getZfdaListForXm";
    //    保存
    public static String REGBYHSAVEDWTAIL = RC_URL_MAIN + "user/editrhzfbyhDetail";
    public static String DELETEBYHZF = RC_URL_MAIN + "user/deleteByhzf";


    /**
     * These six start empty and are never built from a URL. Being public, static and non-final,
     * any assignment to them changes the value for every reader, so there is one shared set per
     * process.
     */
    public static String dwmc = "";
    public static String zw = "";
    public static String xm = "";
    public static String lxfs = "";
    public static String id = "";
    public static String loginName = "";
    //    消息推送
    public static String TsName = "123456";
    /**
     * Like TsName, a fixed literal that does not depend on the server base or the system
     * properties.
     */
    public static String TsName1 = "12345678";

    /**
     * Starts empty like the user fields and is mutable in the same process-wide way.
     */
    public static String ChannelId = "";
    //获取新消息
    public static String getNewsList = RC_URL_MAIN + "user/messageHistory";
    /**
     * The field reads redMessage while the path is user/readMessage; only the path text reaches
     * the server.
     */
    public static String redMessage = RC_URL_MAIN + "user/readMessage";
    //    投诉列表
    public static String getBgtList = RC_URL_MAIN + "news/exposure";

    /**
     * In the jjbrcun project fields below, the Xjxm fields use Type1 paths and the Yjxm fields use
     * Type2 paths, so swapping a field name for its counterpart changes which type is requested.
     */
    public static String getWyztList = RC_URL_MAIN + "jjbrcun/getAllPBrcZsxmzt";
    public static String getWyztDetail = RC_URL_MAIN + "jjbrcun/getPBrcZsxmztZfDetail";
    public static String editWyztDetail = RC_URL_MAIN + "jjbrcun/editPBrcZsxmztZfDetail";
    public static String getXjxmList = RC_URL_MAIN + "jjbrcun/getAllPBrcZsxmListType1";
    public static String getYjxmList = RC_URL_MAIN + "jjbrcun/getAllPBrcZsxmListType2";
    public static String getYjxmDetail = RC_URL_MAIN + "jjbrcun/getPBrcZsxmListType2ZfDetail";
    public static String deleteYjxmDetail = RC_URL_MAIN + "jjbrcun/deletePBrcZsxmListType2";
    public static String editYjxmDetail = RC_URL_MAIN + "jjbrcun/editPBrcZsxmListType2Detail";
    public static String getXjxmDetail = RC_URL_MAIN + "jjbrcun/getPBrcZsxmType1ZfDetail";
    public static String editXjxmDetail = RC_URL_MAIN + "jjbrcun/editPBrcZsxmListType1Detail";
    /**
     * These two use user/ paths rather than the jjbrcun prefix of the project fields above them.
     */
    public static String uploadFile = RC_URL_MAIN + "user/uploadfileForXm";
    public static String deleteXmFile = RC_URL_MAIN + "user/deleteXmFile";

    /**
     * An extra Sms segment sits under user/, so both of these paths end two levels below the base.
     */
    public static String SendVerification = RC_URL_MAIN + "user/Sms/SendVerification";
    public static String updateUserPassword = RC_URL_MAIN + "user/Sms/updateUserPassword";


}
