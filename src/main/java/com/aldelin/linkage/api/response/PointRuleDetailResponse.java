package com.aldelin.linkage.api.response;

public class PointRuleDetailResponse extends BaseResponse<PointRuleDetailResponse.PointRuleDetail> {

    public static class PointRuleDetail {

        /**
         * The organisation's points rules as HTML.
         */
        public String ruleDetail;
    }
}
