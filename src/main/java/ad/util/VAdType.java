package ad.util;

/**
 *
 * 广告位类型
 * 1:网页广告
 * 2:应用下载广告
 * 8:RPK广告
 * 9:应用预约广告
 */
 public interface VAdType {
    /**
     * The values are not contiguous, so compare against these constants and do not use them as
     * indexes or ranges.
     */
    int AD_WEBSITE = 1;
    int AD_APP_DOWNLOADER = 2;
    int AD_RPK = 8;
    int AD_APP_APPOINTMENT = 9;
}
