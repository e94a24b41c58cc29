/*
 * Asks for the mobile judging rules under the mobile_judge_rule tag; fillParams adds nothing to
 * the inherited params map.
 */
package com.obnolio.dcop.request.api;

public final class MobileJudgeRuleRequest extends MapRequest {

    private String action = "mobile_judge_rule";

    @Override
    public final String getTag() {
        return action;
    }

    @Override
    final void fillParams() {

    }

    @Override
    protected final int getProtocolType() {
        return 0;
    }
}
