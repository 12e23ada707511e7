/*
 * Holds today's four goals as separate objects. All four share GoalBean's fields for current
 * value, target value and completion rate, and differ only in their type. Code that reads a goal
 * can therefore treat any of them alike through GoalBean.
 */
package ec.mrjtools.been;

import java.math.BigDecimal;

/**
 * 今日目标（goalmanagement/select）
 */
public class TargetData {
    private AmountBean amount;//销售额
    private InBean in;//进店人数
    private ConversionRateBean conversionRate;//成交率
    private JoinRateBean joinRate;//入会率

    public AmountBean getAmount() {
        return amount;
    }

    public void setAmount(AmountBean amount) {
        this.amount = amount;
    }

    public InBean getIn() {
        return in;
    }

    public void setIn(InBean in) {
        this.in = in;
    }

    public ConversionRateBean getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(ConversionRateBean conversionRate) {
        this.conversionRate = conversionRate;
    }

    public JoinRateBean getJoinRate() {
        return joinRate;
    }

    public void setJoinRate(JoinRateBean joinRate) {
        this.joinRate = joinRate;
    }

    /** 一项目标：当前值、目标值、完成率 */
    public static class GoalBean {
        /**
         * Values are BigDecimal, so fractional rates and amounts stay exact; any of the three can
         * be null when absent.
         */
        private BigDecimal current;//当前值
        private BigDecimal target;//目标值
        private BigDecimal rate;//完成率

        public BigDecimal getCurrent() {
            return current;
        }

        public void setCurrent(BigDecimal current) {
            this.current = current;
        }

        public BigDecimal getTarget() {
            return target;
        }

        public void setTarget(BigDecimal target) {
            this.target = target;
        }

        public BigDecimal getRate() {
            return rate;
        }

        public void setRate(BigDecimal rate) {
            this.rate = rate;
        }
    }

    /**
     * These empty subclasses give each goal a distinct type while inheriting the three GoalBean
     * fields unchanged, so a field added to GoalBean appears in all four.
     */
    public static class AmountBean extends GoalBean {
    }

    public static class InBean extends GoalBean {
    }

    public static class ConversionRateBean extends GoalBean {
    }

    public static class JoinRateBean extends GoalBean {
    }
}
