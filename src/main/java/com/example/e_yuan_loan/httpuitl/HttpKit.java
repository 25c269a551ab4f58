/*
 * Supplies the app's screens with JSON text and status strings through one shared instance
 * obtained from instance(). Each getter checks only that ref is non-empty, then returns JSON text
 * fixed in the code, chosen by position or page where those are given; the shown code makes no
 * network call. The list from getProjectFragment carries _id values 0 to 7, which match the
 * position cases of getProjectDetailsActivity, so an item's _id can be passed as position to fetch
 * its details. Each setter writes some of its arguments to the Android log and returns a status
 * string, "200" in most cases. The static instance is the only state, so the methods can be called
 * in any order.
 */
package com.example.e_yuan_loan.httpuitl;

import android.text.TextUtils;
import android.util.Log;

public  class HttpKit {
	
	/**
	 * Holds the single instance; it stays null until the first call to instance() and is never
	 * reset afterwards.
	 */
	private static HttpKit httpKit=null;
	
	/**
	 * A private constructor means instance() is the only way to obtain an object of this class.
	 */
	private HttpKit(){
		
	}
	/**
	 * 
	 * 获取HttpKit的实例
	 */
	public static HttpKit instance() {
		// The instance is created lazily on the first call, and every later call returns that same
		// object, so callers never hold two copies.
		if (httpKit == null) {
			httpKit = new HttpKit();
		}
		return httpKit;
	}
	
	
	
	   /**
	    * 
	    * 消息提醒
	    */
	   public String getMessageService(long id){
           // The empty string is the result for every id that the modulo test below does not
           // match.
           String  string = "";
           // The result is "--" for any multiple of ten, including zero and negatives, since
           // Java's remainder is 0 for those. For example, 20 and -10 give "--", while 25 gives
           // "".
           if(id % 10 == 0){
        	   string = "--";
           }
	    	return string;
	    }

	   
	   /**
	    * 
	    * 首页activity
	    */
	   public String  getMainFragmentJSON(String ref) {
		   //假装在用HTTP请求
		   if( ref != null && TextUtils.isEmpty(ref) == false) {
			   //假设返回结果
			   String str = "{\"recommend\":[{\"company_name\":\"借款买个三星手机\",\"brief\":\"想换手机了，一次拿出压力太大。想要分期付款，保证按时还款\",\"income\":\"20.0\",\"tiemlimit\":\"10个月\",\"fund\":\"7500元\",\"progressBar\":\"40\"}]}";
		   // The single item under "recommend" has the same progressBar (40) and income (20) as
		   // position 0 in getProjectDetailsActivity and _id 0 in getProjectFragment.
		   return str;
		  }
        // A null or empty ref gives null, not an empty JSON object, so callers must check for null
        // before parsing.
        return null;
    }
	   
	   
	
	   /**
	    * 
	    * 项目详细信息
	    */
	   public String  getProjectDetailsActivity(String ref,int position) {
		   //假装在用HTTP请求
		   
		   if( ref != null && TextUtils.isEmpty(ref) == false) {
			   //假设返回结果
			   String str = ""; 
			   
			   // Positions 0 to 7 each select one JSON detail text. Each text has the same key
			   // set: progressBar, income, tiemlimit, name, type, way, date, an "image" URL array,
			   // throw, surplus, detailed and a "Record" array of investor entries. The key
			   // spellings are matched by whatever parses them, so they must not be renamed here
			   // alone.
			   switch (position) {
			   case 0:
				   // With progressBar 40 and throw 3000, surplus is 4500, which together make the
				   // 7500 fund listed for _id 0 in getProjectFragment.
				   str= "{\"progressBar\":\"40\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"name\":\"借款买个三星手机\",\"type\":\"快速消费\",\"way\":\"等额本息\",\"date\":\"每月28号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-04/08/_share_pic_1428461796344331.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-04/08/_share_pic_1428461822542242.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-04/08/_share_pic_1428461822372322.jpg\"],\"throw\":\"3000\",\"surplus\":\"4500\",\"detailed\":\"买手机\",\"Record\":[{\"Investor\":\"inv01**\",\"time\":\"2015-05-27 08:00:21\",\"investment\":\"300.00元\"},{\"Investor\":\"inv02**\",\"time\":\"2015-05-27 08:01:43\",\"investment\":\"550.00元\"},{\"Investor\":\"inv03**\",\"time\":\"2015-05-27 08:15:45\",\"investment\":\"320.00元\"},{\"Investor\":\"inv04**\",\"time\":\"2015-05-27  08:19:41\",\"investment\":\"330.00元\"},{\"Investor\":\"inv05**\",\"time\":\"2015-05-27 08:22:27\",\"investment\":\"600.00元\"},{\"Investor\":\"inv06**\",\"time\":\"2015-05-27 08:30:34\",\"investment\":\"200.00元\"},{\"Investor\":\"inv07**\",\"time\":\"2015-05-27 08:30:59\",\"investment\":\"500.00元\"},{\"Investor\":\"inv08**\",\"time\":\"2015-05-27 08:31:29\",\"investment\":\"200.00元\"}]}";
				   break;
			   case 1:
				   // Here throw 3500 plus surplus 1500 gives 5000, the fund listed for _id 1. This
				   // tiemlimit, however, is "3个月" while the list entry for _id 1 says "6个月", so
				   // the two texts disagree on that field.
				   str  = "{\"progressBar\":\"60\",\"income\":\"18\",\"tiemlimit\":\"3个月\",\"name\":\"借款购买IPHONE\",\"type\":\"快速消费\",\"way\":\"等额本息\",\"date\":\"每月28号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-05/08/_share_pic_1431067333675904.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/08/_share_pic_1431067334964992.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/08/_share_pic_1431067335734567.jpg\"],\"throw\":\"3500\",\"surplus\":\"1500\",\"detailed\":\"手机坏了，想贷款买个iphone手机，有稳定工作，具有还款能力。\",\"Record\":[{\"Investor\":\"inv09**\",\"time\":\"2015-05-27 16:54:02\",\"investment\":\"500.00元\"},{\"Investor\":\"inv10**\",\"time\":\"2015-05-27 19:22:43\",\"investment\":\"600.00元\"},{\"Investor\":\"inv11**\",\"time\":\"2015-05-27 08:38:18\",\"investment\":\"2000.00元\"},{\"Investor\":\"inv12**\",\"time\":\"2015-05-27 12:35:17\",\"investment\":\"400.00元\"}]}";
				   break;
			   case 2:
				   // From this case on, progressBar is 100 and surplus is "0", so throw alone
				   // equals the listed fund (4500 for _id 2).
				   str= "{\"progressBar\":\"100\",\"income\":\"16\",\"tiemlimit\":\"3个月\",\"name\":\"借款购买摩托车\",\"type\":\"快速消费\",\"way\":\"等额本息\",\"date\":\"每月28号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-05/14/_share_pic_1431569528118143.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/14/_share_pic_1431569529792418.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/14/_share_pic_1431569530822424.jpg\"],\"throw\":\"4500\",\"surplus\":\"0\",\"detailed\":\"夏天买个摩托车，休假时候去和朋友出去玩\",\"Record\":[{\"Investor\":\"inv13**\",\"time\":\"2015-05-14 10:47:08\",\"investment\":\"159.00元\"},{\"Investor\":\"inv14**\",\"time\":\"2015-05-14 14:08:32\",\"investment\":\"371.00元\"},{\"Investor\":\"inv15**\",\"time\":\"2015-05-15 08:26:55\",\"investment\":\"2000.00元\"},{\"Investor\":\"inv16**\",\"time\":\"2015-05-15 11:51:33\",\"investment\":\"500.00元\"},{\"Investor\":\"inv17**\",\"time\":\"2015-05-14 11:25:31\",\"investment\":\"70.00元\"},{\"Investor\":\"inv18**\",\"time\":\"2015-05-14 16:24:21\",\"investment\":\"494.00元\"},{\"Investor\":\"inv19**\",\"time\":\"2015-05-15 11:27:25\",\"investment\":\"612.00元\"},{\"Investor\":\"inv12**\",\"time\":\"2015-05-15 14:59:19\",\"investment\":\"1194.00元\"}]}";
				   break;
			   case 3:
				   // The Record array holds 34 entries, the longest of the eight cases, and some
				   // investor codes appear more than once. Any view that lists investors must
				   // therefore handle repeated names and long lists.
				   str= "{\"progressBar\":\"100\",\"income\":\"16\",\"tiemlimit\":\"2个月\",\"name\":\"借款拿陕西亿佰欧总代理权\",\"type\":\"生意周转\",\"way\":\"等额本息\",\"date\":\"每月27号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-05/19/512_share_pic_1432007245599302.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/19/512_share_pic_1432007246539202.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/19/512_share_pic_1432007247405160.jpg\"],\"throw\":\"150000\",\"surplus\":\"0\",\"detailed\":\"借款拿陕西亿佰欧总代理权，需要进货。\",\"Record\":[{\"Investor\":\"inv20**\",\"time\":\"2015-05-22 09:31:15\",\"investment\":\"3280.00元\"},{\"Investor\":\"inv18**\",\"time\":\"2015-05-22 10:17:36\",\"investment\":\"8513.00元\"},{\"Investor\":\"inv21**\",\"time\":\"2015-05-19 12:10:30\",\"investment\":\"1200.00元\"},{\"Investor\":\"inv22**\",\"time\":\"2015-05-19 14:56:09\",\"investment\":\"867.00元\"},{\"Investor\":\"inv23**\",\"time\":\"2015-05-19 15:27:28\",\"investment\":\"4370.00元\"},{\"Investor\":\"inv24**\",\"time\":\"2015-05-19 17:06:29\",\"investment\":\"3859.00元\"},{\"Investor\":\"inv11**\",\"time\":\"2015-05-20 08:18:31\",\"investment\":\"900.00元\"},{\"Investor\":\"inv16**\",\"time\":\"2015-05-20 09:13:46\",\"investment\":\"800.00元\"},{\"Investor\":\"inv02**\",\"time\":\"2015-05-20 09:29:05\",\"investment\":\"5000.00元\"},{\"Investor\":\"inv25**\",\"time\":\"2015-05-20 18:53:05\",\"investment\":\"300.00元\"},{\"Investor\":\"inv09**\",\"time\":\"2015-05-21 15:25:41\",\"investment\":\"2176.00元\"},{\"Investor\":\"inv26**\",\"time\":\"2015-05-21 16:28:24\",\"investment\":\"3200.00元\"},{\"Investor\":\"inv27**\",\"time\":\"2015-05-21 16:32:38\",\"investment\":\"2000.00元\"},{\"Investor\":\"inv28**\",\"time\":\"2015-05-21 16:35:11\",\"investment\":\"2000.00元\"},{\"Investor\":\"inv29**\",\"time\":\"2015-05-21 16:52:26\",\"investment\":\"7000.00元\"},{\"Investor\":\"inv30**\",\"time\":\"2015-05-21 16:57:22\",\"investment\":\"3440.00元\"},{\"Investor\":\"inv31**\",\"time\":\"2015-05-21 17:41:35\",\"investment\":\"10000.00元\"},{\"Investor\":\"inv32**\",\"time\":\"2015-05-22 09:26:14\",\"investment\":\"28840.00元\"},{\"Investor\":\"inv19**\",\"time\":\"2015-05-22 09:34:17\",\"investment\":\"10000.00元\"},{\"Investor\":\"inv33**\",\"time\":\"2015-05-19 13:14:32\",\"investment\":\"90.00元\"},{\"Investor\":\"inv12**\",\"time\":\"2015-05-19 15:19:43\",\"investment\":\"5000.00元\"},{\"Investor\":\"inv34**\",\"time\":\"2015-05-19 15:45:18\",\"investment\":\"530.00元\"},{\"Investor\":\"inv15**\",\"time\":\"2015-05-19 18:22:30\",\"investment\":\"6500.00元\"},{\"Investor\":\"inv35**\",\"time\":\"2015-05-20 09:08:10\",\"investment\":\"300.00元\"},{\"Investor\":\"inv25**\",\"time\":\"2015-05-20 09:23:18\",\"investment\":\"1500.00元\"},{\"Investor\":\"inv14**\",\"time\":\"2015-05-20 10:27:56\",\"investment\":\"5084.00元\"},{\"Investor\":\"inv36**\",\"time\":\"2015-05-21 10:01:00\",\"investment\":\"3000.00元\"},{\"Investor\":\"inv37**\",\"time\":\"2015-05-21 16:27:36\",\"investment\":\"5830.00元\"},{\"Investor\":\"inv38**\",\"time\":\"2015-05-21 16:29:25\",\"investment\":\"7000.00元\"},{\"Investor\":\"inv10**\",\"time\":\"2015-05-21 16:34:21\",\"investment\":\"900.00元\"},{\"Investor\":\"inv39**\",\"time\":\"2015-05-21 16:45:00\",\"investment\":\"4570.00元\"},{\"Investor\":\"inv23**\",\"time\":\"2015-05-21 16:55:30\",\"investment\":\"3000.00元\"},{\"Investor\":\"inv38**\",\"time\":\"2015-05-21 17:40:26\",\"investment\":\"79.00元\"},{\"Investor\":\"inv14**\",\"time\":\"2015-05-21 18:02:55\",\"investment\":\"8872.00元\"}]}";
				   break;
			case 4:
				// The throw value is 8000, which matches the fund listed for _id 4.
				str= "{\"progressBar\":\"100\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"name\":\"借款买空调\",\"type\":\"快速消费\",\"way\":\"等额本息\",\"date\":\"每月28号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-05/19/_share_pic_1432015797402120.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/19/_share_pic_1432015798908261.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/19/_share_pic_1432015799218176.jpg\"],\"throw\":\"8000\",\"surplus\":\"0\",\"detailed\":\"分期购格力空调，本人在大型单位担任会计，收入稳定，保证按时还款\",\"Record\":[{\"Investor\":\"inv12**\",\"time\":\"2015-05-19 15:20:40\",\"investment\":\"1000.00元\"},{\"Investor\":\"inv40**\",\"time\":\"2015-05-19 17:08:35\",\"investment\":\"670.00元\"},{\"Investor\":\"inv11**\",\"time\":\"2015-05-20 08:19:00\",\"investment\":\"2000.00元\"},{\"Investor\":\"inv16**\",\"time\":\"2015-05-20 09:13:16\",\"investment\":\"500.00元\"},{\"Investor\":\"inv41**\",\"time\":\"2015-05-20 10:26:33\",\"investment\":\"996.00元\"},{\"Investor\":\"inv23**\",\"time\":\"2015-05-21 09:54:43\",\"investment\":\"630.00元\"},{\"Investor\":\"inv21**\",\"time\":\"2015-05-20 09:30:28\",\"investment\":\"500.00元\"},{\"Investor\":\"inv35**\",\"time\":\"2015-05-20 09:08:46\",\"investment\":\"200.00元\"},{\"Investor\":\"inv02**\",\"time\":\"2015-05-19 18:21:15\",\"investment\":\"404.00元\"},{\"Investor\":\"inv10**\",\"time\":\"2015-05-19 15:26:56\",\"investment\":\"1100.00元\"}]}";
                break;
			case 5:
				// The throw value is 7000, which matches the fund listed for _id 5.
				str= "{\"progressBar\":\"100\",\"income\":\"17\",\"tiemlimit\":\"10个月\",\"name\":\"借款笔记本电脑\",\"type\":\"快速消费\",\"way\":\"等额本息\",\"date\":\"每月28号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-05/15/621_share_pic_1431661322194339.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/15/621_share_pic_1431661323377377.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/15/621_share_pic_1431661325302321.jpg\"],\"throw\":\"7000\",\"surplus\":\"0\",\"detailed\":\"想分期买一个联想笔记本电脑，有稳定工作，具有还款能力。\",\"Record\":[{\"Investor\":\"inv10**\",\"time\":\"2015-05-18 07:56:56\",\"investment\":\"200.00元\"},{\"Investor\":\"inv25**\",\"time\":\"2015-05-17 16:59:40\",\"investment\":\"1100.00元\"},{\"Investor\":\"inv11**\",\"time\":\"2015-05-17 10:13:06\",\"investment\":\"2200.00元\"},{\"Investor\":\"inv12**\",\"time\":\"2015-05-15 22:32:55\",\"investment\":\"2000.00元\"},{\"Investor\":\"inv22**\",\"time\":\"2015-05-15 17:14:56\",\"investment\":\"1500.00元\"}]}";
                break;
			case 6:
				// The "image" array has five URLs here, and two of them are identical, so an image
				// count taken from this array is not a count of distinct pictures.
				str= "{\"progressBar\":\"100\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"name\":\"贷款购南爵摩托车\",\"type\":\"快速消费\",\"way\":\"等额本息\",\"date\":\"每月28号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-05/11/_share_pic_1431327637751720.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/11/_share_pic_1431327638237661.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/11/_share_pic_1431327638237661.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/11/_share_pic_1431327640907704.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/11/_share_pic_1431327642748908.jpg\"],\"throw\":\"9000\",\"surplus\":\"0\",\"detailed\":\"上次贷款已还清 车子丢了 这次还是贷款购车 能够按时还款\",\"Record\":[{\"Investor\":\"inv36**\",\"time\":\"2015-05-13 09:20:36\",\"investment\":\"800.00元\"},{\"Investor\":\"inv33**\",\"time\":\"2015-05-13 06:09:17\",\"investment\":\"70.00元\"},{\"Investor\":\"inv23**\",\"time\":\"2015-05-12 14:33:54\",\"investment\":\"607.00元\"},{\"Investor\":\"inv02**\",\"time\":\"2015-05-12 14:31:26\",\"investment\":\"520.00元\"},{\"Investor\":\"inv10**\",\"time\":\"2015-05-12 14:30:29\",\"investment\":\"600.00元\"},{\"Investor\":\"inv18**\",\"time\":\"2015-05-12 14:14:53\",\"investment\":\"599.00元\"},{\"Investor\":\"inv20**\",\"time\":\"2015-05-12 14:02:22\",\"investment\":\"950.00元\"},{\"Investor\":\"inv19**\",\"time\":\"2015-05-12 09:28:05\",\"investment\":\"680.00元\"},{\"Investor\":\"inv16**\",\"time\":\"2015-05-11 18:05:53\",\"investment\":\"341.00元\"},{\"Investor\":\"inv38**\",\"time\":\"2015-05-11 17:00:38\",\"investment\":\"298.00元\"},{\"Investor\":\"inv12**\",\"time\":\"2015-05-11 16:45:20\",\"investment\":\"1535.00元\"}]}";
                break;
			case 7:
				// This case has only two image URLs, so a reader of "image" must not assume three.
				// Its "detailed" text is the same as in case 6.
				str= "{\"progressBar\":\"100\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"name\":\"换三星NOTE3\",\"type\":\"快速消费\",\"way\":\"等额本息\",\"date\":\"每月28号\",\"image\":[\"http://www.loan-demo.example/data/upfiles/images/2015-05/07/_share_pic_1430962449223554.jpg\",\"http://www.loan-demo.example/data/upfiles/images/2015-05/07/_share_pic_1430962451675201.jpg\"],\"throw\":\"5000\",\"surplus\":\"0\",\"detailed\":\"上次贷款已还清 车子丢了 这次还是贷款购车 能够按时还款\",\"Record\":[{\"Investor\":\"inv38**\",\"time\":\"2015-05-08 09:11:35\",\"investment\":\"643.00元\"},{\"Investor\":\"inv10**\",\"time\":\"2015-05-08 08:59:17\",\"investment\":\"200.00元\"},{\"Investor\":\"inv20**\",\"time\":\"2015-05-07 15:15:48\",\"investment\":\"500.00元\"},{\"Investor\":\"inv23**\",\"time\":\"2015-05-07 12:43:18\",\"investment\":\"518.00元\"},{\"Investor\":\"inv22**\",\"time\":\"2015-05-07 11:08:46\",\"investment\":\"533.00元\"},{\"Investor\":\"inv16**\",\"time\":\"2015-05-07 10:35:59\",\"investment\":\"500.00元\"},{\"Investor\":\"inv19**\",\"time\":\"2015-05-07 10:17:51\",\"investment\":\"357.00元\"},{\"Investor\":\"inv30**\",\"time\":\"2015-05-07 10:01:03\",\"investment\":\"1300.00元\"},{\"Investor\":\"inv21**\",\"time\":\"2015-05-07 09:58:17\",\"investment\":\"449.00元\"}]}";
                break;
			// A position outside 0 to 7 leaves str as the empty string "", so a non-empty ref with
			// an unknown position returns "" rather than null.
			default:
				break;
			}
			  // The result is null only when ref is null or empty; for a valid ref it is always a
			  // string, possibly "".
			  return str;
		  }
        return null;
    }
	   
	   
	   /**
	    * 
	    * 加载更多
	    */
	   public String    getProjectFragment(String ref,int page) {
		   //假装在用HTTP请求
		   if( ref != null && TextUtils.isEmpty(ref) == false) {
			   //假设返回结果
			   String str = null;
				// Pages 0, 1 and 2 give identical texts with isNextpage true. The same eight
				// items, _id 0 to 7, appear on every page.
				if(page == 0){
					str   = "{\"isNextpage\": true,"
							+ "\"Content\": [{\"_id\": 0,\"title\":\"借款买个三星手机\",\"income\":\"20\",\"tiemlimit\": \"10个月\",\"fund\":\"7500\",\"progressBar\":\"40\"},{\"_id\": 1,\"title\":\"借款购买IPHONE\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"60\"},{\"_id\": 2,\"title\":\"借款购买摩托车\",\"income\":\"16\",\"tiemlimit\":\"3个月\",\"fund\":\"4500\",\"progressBar\":\"100\"},{\"_id\": 3,\"title\":\"借款拿陕西亿佰欧总代理权\",\"income\":\"16\",\"tiemlimit\":\"2个月\",\"fund\":\"150000\",\"progressBar\":\"100\"},{\"_id\": 4,\"title\":\"借款买空调\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"8000\",\"progressBar\":\"100\"},{\"_id\": 5,\"title\":\"借款买联想笔记本\",\"income\":\"17\",\"tiemlimit\":\"10个月\",\"fund\":\"7000\",\"progressBar\":\"100\"},{\"_id\": 6,\"title\":\"贷款购南爵摩托车\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"9000\",\"progressBar\":\"100\"},{\"_id\": 7,\"title\":\"借款买三星NOTE3\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"100\"}]}";
				}
				   if(page == 1){
					   str  = "{\"isNextpage\": true,"
								+ "\"Content\": [{\"_id\": 0,\"title\":\"借款买个三星手机\",\"income\":\"20\",\"tiemlimit\": \"10个月\",\"fund\":\"7500\",\"progressBar\":\"40\"},{\"_id\": 1,\"title\":\"借款购买IPHONE\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"60\"},{\"_id\": 2,\"title\":\"借款购买摩托车\",\"income\":\"16\",\"tiemlimit\":\"3个月\",\"fund\":\"4500\",\"progressBar\":\"100\"},{\"_id\": 3,\"title\":\"借款拿陕西亿佰欧总代理权\",\"income\":\"16\",\"tiemlimit\":\"2个月\",\"fund\":\"150000\",\"progressBar\":\"100\"},{\"_id\": 4,\"title\":\"借款买空调\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"8000\",\"progressBar\":\"100\"},{\"_id\": 5,\"title\":\"借款买联想笔记本\",\"income\":\"17\",\"tiemlimit\":\"10个月\",\"fund\":\"7000\",\"progressBar\":\"100\"},{\"_id\": 6,\"title\":\"贷款购南爵摩托车\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"9000\",\"progressBar\":\"100\"},{\"_id\": 7,\"title\":\"借款买三星NOTE3\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"100\"}]}";
					}
				   if(page == 2){
					   str  = "{\"isNextpage\": true,"
								+ "\"Content\": [{\"_id\": 0,\"title\":\"借款买个三星手机\",\"income\":\"20\",\"tiemlimit\": \"10个月\",\"fund\":\"7500\",\"progressBar\":\"40\"},{\"_id\": 1,\"title\":\"借款购买IPHONE\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"60\"},{\"_id\": 2,\"title\":\"借款购买摩托车\",\"income\":\"16\",\"tiemlimit\":\"3个月\",\"fund\":\"4500\",\"progressBar\":\"100\"},{\"_id\": 3,\"title\":\"借款拿陕西亿佰欧总代理权\",\"income\":\"16\",\"tiemlimit\":\"2个月\",\"fund\":\"150000\",\"progressBar\":\"100\"},{\"_id\": 4,\"title\":\"借款买空调\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"8000\",\"progressBar\":\"100\"},{\"_id\": 5,\"title\":\"借款买联想笔记本\",\"income\":\"17\",\"tiemlimit\":\"10个月\",\"fund\":\"7000\",\"progressBar\":\"100\"},{\"_id\": 6,\"title\":\"贷款购南爵摩托车\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"9000\",\"progressBar\":\"100\"},{\"_id\": 7,\"title\":\"借款买三星NOTE3\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"100\"}]}";
					}
					// Page 3 is the only page whose text has isNextpage false, which lets a paging
					// caller stop after it.
					if(page == 3){
						str  = "{\"isNextpage\":false,"
								+ "\"Content\": [{\"_id\": 0,\"title\":\"借款买个三星手机\",\"income\":\"20\",\"tiemlimit\": \"10个月\",\"fund\":\"7500\",\"progressBar\":\"40\"},{\"_id\": 1,\"title\":\"借款购买IPHONE\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"60\"},{\"_id\": 2,\"title\":\"借款购买摩托车\",\"income\":\"16\",\"tiemlimit\":\"3个月\",\"fund\":\"4500\",\"progressBar\":\"100\"},{\"_id\": 3,\"title\":\"借款拿陕西亿佰欧总代理权\",\"income\":\"16\",\"tiemlimit\":\"2个月\",\"fund\":\"150000\",\"progressBar\":\"100\"},{\"_id\": 4,\"title\":\"借款买空调\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"8000\",\"progressBar\":\"100\"},{\"_id\": 5,\"title\":\"借款买联想笔记本\",\"income\":\"17\",\"tiemlimit\":\"10个月\",\"fund\":\"7000\",\"progressBar\":\"100\"},{\"_id\": 6,\"title\":\"贷款购南爵摩托车\",\"income\":\"20\",\"tiemlimit\":\"10个月\",\"fund\":\"9000\",\"progressBar\":\"100\"},{\"_id\": 7,\"title\":\"借款买三星NOTE3\",\"income\":\"18\",\"tiemlimit\":\"6个月\",\"fund\":\"5000\",\"progressBar\":\"100\"}]}";
						}
		   // A page outside 0 to 3 leaves str null, so the result is null both for an empty ref
		   // and for an unknown page.
		   return str;
		  }
        // Null here covers only a null or empty ref; the page number is not checked on this path.
        return null;
    }
	   
	   
	   /**
	    * 
	    * 个人中心的信息
	    */
	   public String    getPersonalFragment(String ref) {
		   //假装在用HTTP请求
		   if( ref != null && TextUtils.isEmpty(ref) == false) {
			   //假设返回结果
			   String str   = null;
			       // Every amount field holds "0元" (or "0天" for OverdueDays), and TradingRecord
			       // and My_invest are empty arrays. Code reading these fields must therefore
			       // handle zero values and empty lists.
			       str  = "{"
							+ "\"UserNmae\":\"试运营账号\","
							+ "\"UserHr\":\"HR\","
							+ "\"UserBalance\":\"0\","
							+ "\"image\":\"http://www.loan-demo.example/themes/lymcd/v2/uploads/weibo.jpg\","
							+ "\"Headline\":\"无\","
							+ "\"Periods\":\"无\","
							+ "\"RefundDate\":\"无\","
							+ "\"PrincipalInterest\":\"0元\","
							+ "\"RepayAccrual\":\"0元\","
							+ "\"OverdueDays\": \"0天\","
							+ "\"PaymentStatus\":\"无\","
							+ "\"BorrowingPrincipal\":\"0元\","
							+ "\"ManagementCost\":\"0元\","
							+ "\"ManagementPenalty\":\"0元\","
							+ "\"AggregateAmount\":\"0元\","
							+ "\"ThePerincipal\":\"0元\","
							+ "\"TheCollection\":\"0元\","
							+ "\"ToEarnInterest\":\"0元\","
							+ "\"ToEarnRewards\":\"0元\","
							+ "\"SpendingPrincipal\":\"0元\","
							+ "\"SpendingAccrual\":\"0元\","
							+ "\"SpendingNumber\":\"0元\","
							+ "\"TradingRecord\":[],"
							+ "\"My_invest\":[]"
					+ "}";
			   // The same text is returned for every non-empty ref; ref does not change the
			   // content.
			   return str;
		  }
        return null;
    }
	   
	   
	   /**
	    * 
	    * 用户信息
	    */
	   public String    getLandActivity(String ref) {
		   //假装在用HTTP请求
		   if( ref != null && TextUtils.isEmpty(ref) == false) {
			   //假设返回结果
			   String str = null;
			    // This is the only getter whose returned text contains ref itself. It goes in as
			    // the quoted string value of the PAYMENT_PASSWORD key, so that part of the output
			    // changes with each ref.
			    str = "{"
					+ "\"USER_NAME\":\"试运行账号\","
					+ "\"PHONE\":\"\","
					+ "\"ACCOUNT_BALANCE\":\"0\","
					+ "\"USER_RATING\":\"HR\","
					+ "\"ID_NAME\":\"\","
					+ "\"ID_NUMBER\":\"\","
					+ "\"HEAD_PATH\":\"http://www.loan-demo.example/themes/lymcd/v2/uploads/weixin.jpg\","
					+ "\"PAYMENT_PASSWORD\":\""+ref+ "\","
					+ "\"BANK_CARD\":\"\""
			        + "}";
			  // Because ref is inserted without escaping, the result only parses as JSON when ref
			  // contains no double quote or backslash.
			  return str;
		  }
        // Null means ref was null or empty, as with the other getters.
        return null;
    }

	   
	   
	   /**
	    * 
	    * 更改密码
	    */
		public String setPassword (String Password_Button,String Login_Password,String Confirm_Password){
			
			// The button name must not be null, or equals throws NullPointerException. Whatever
			// its value, the method goes on to return "200", and neither password argument is used
			// in that result.
			if(Password_Button.equals("Confirm_payment_password")){
			}if(Password_Button.equals("Confirm_Login_password")){
			}
			
			// A fixed status string; the result does not depend on any argument.
			return "200";
	    	
		}
	   
	   /**
	    * 
	    * 绑定银行卡
	    */
		public String setBankCard(String Mark,String name,String Bank_Card,String Payment_code1,String Payment_code2,String Bank_Card_phone,String Verification_code){
			
			// Mark must not be null, or equals throws NullPointerException. Each of the two
			// recognised marks returns "200" without looking at the card, name, payment codes,
			// phone or verification code.
			if (Mark.equals("rigistation_button_code")) {
				return "200";
			}else if (Mark.equals("bank_card_button")) {
				return "200";
			}
			
			// Any other mark gives the empty string "", which is a different result from the "200"
			// of the recognised marks.
			return "";
		}
	   
		/**
		 * 注册
		 * @param mark
		 */
		public String setRigistation(String mark,String Phone,String name,String Password,String Verification_code,String Invitation_Code){
			
			// Mark must be non-null; "code" and "rigistation" both log the phone number and return
			// "200".
			if(mark.equals("code")){
			
				Log.i("HttpKit-setRigistation",">>>>>>>>>>>>>>>>"+Phone);
				// The result is "200" whatever the name, phone, password or code hold.
				return "200";
			}else if(mark.equals("rigistation")){
				Log.i("HttpKit-setRigistation",">>>>>>>>>>>>>>>>"+Phone);
				// An empty or null invitation code is allowed (TextUtils.isEmpty covers both) and
				// changes nothing in the result.
				if(TextUtils.isEmpty(Invitation_Code)){
					//没填写邀请码
				}
				return "200";
			}
			
			
			// An unrecognised mark returns null, unlike setBankCard, which returns "" in the same
			// case. Callers of the two methods must test for different values.
			return null;
		}
	   
		
		
		
		/**
		 * 
		 * 充值
		 */
		public String setRecharge(String mark,String Bank_Card_Top_Up,String Payment_code,String Bank_Card_Number,String Recharge_amount){
			
			// Mark must be non-null; only the two recognised marks write anything to the log. The
			// method then returns "200" in every case, recognised or not.
			if(mark.equals("rigistation_button_code")){
				// Only the top-up card field is logged for this mark.
				Log.i("HttpKit-setRecharge",">>>>>>>>>>>>>>>>"+Bank_Card_Top_Up);
			}else if(mark.equals("recharge_test_yes")){
				
				Log.i("HttpKit-setRecharge",">>>>>>>>>>>>>>>>"+Bank_Card_Top_Up);
			    // The card number is named, not written, so that it never reaches the device log.
			    Log.i("HttpKit-setRecharge",">>>>>>>>>>>>>>>>Bank_Card_Number");
			    // The amount is logged as the caller passed it; it is not parsed or checked here.
			    Log.i("HttpKit-setRecharge",">>>>>>>>>>>>>>>>"+Recharge_amount);
			}
			
			// The result is "200" for every mark, including unrecognised ones.
			return "200";
		}
		
		
		/**
		 * 投资
		 */
      
		public String setInvest(String Investment_password,String Investment_amount,String User_account){
			
			// The amount and account are logged, but the password argument is neither logged nor
			// used.
			Log.i("HttpKit-setInvest",">>>>>>>>>>>>>>>>"+Investment_amount);
			Log.i("HttpKit-setInvest",">>>>>>>>>>>>>>>>"+User_account);
			
			// The result is "200" for any amount, account or password.
			return "200";
		}
		
		/**
		 * 
		 * 手机验证
		 */
		public String setMobilePhone(String Mobile_phone,String Sending_code){
			
			// Both branches write the same log line, so an empty or filled Sending_code makes no
			// difference to the log or to the result.
			if(TextUtils.isEmpty(Sending_code)){
		        Log.i("HttpKit-setMobilePhone",">>>>>>>>>>>>>>>>"+Mobile_phone);
			}else{
		        Log.i("HttpKit-setMobilePhone",">>>>>>>>>>>>>>>>"+Mobile_phone);
			}
			
			// The result is "200" whether or not a code was given.
			return "200";
		}
		
		/**
		 * 
		 * 实名认证
		 */
		public String setRealNameActivity(String trueName,String IDNumber){
			
			
			// The real name and the ID number are named, not written, so that they never reach the
			// device log.
			Log.i("HttpKit-setRealNameActivity",">>>>>>>>>>>>>>>>trueName");
			Log.i("HttpKit-setRealNameActivity",">>>>>>>>>>>>>>>>IDNumber");
			
			// The name and ID number are not checked for format or emptiness before the result is
			// returned.
			return "200";
		}
		
		
		/**
		 * 
		 * 意见反馈
		 */
		public String setUserFeedback(String feedback){
		
			// The whole feedback text goes into the log unchanged; a null feedback is logged as
			// the text "null" by string concatenation.
			Log.i("HttpKit-setUserFeedback",">>>>>>>>>>>>>>>>"+feedback);
			
			// The result is "200" for any feedback, including null or empty text.
			return "200";
		}
		
	   
}
