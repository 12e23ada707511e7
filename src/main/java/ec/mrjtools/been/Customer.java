/*
 * Serializable data holder for three totals and four lists, with only getters and setters and no
 * computation.
 */
package ec.mrjtools.been;

import java.io.Serializable;
import java.util.List;

/**
 * 云店客数
 */
public class Customer implements Serializable {

    /**
     * The totals are stored on their own and are never computed from the lists here, so sumIn need
     * not equal the sum of the in list.
     */
    private int sumPassing;
    private int sumFitting;
    private int sumIn;
    /**
     * Each setter stores the list reference it is given, and a list stays null until set; nothing
     * keeps the series lengths matched to xAxis.
     */
    private List<String> xAxis;
    private List<Integer> in;
    private List<Integer> passing;
    private List<Integer> fitting;

    public int getSumPassing() {
        return sumPassing;
    }

    public void setSumPassing(int sumPassing) {
        this.sumPassing = sumPassing;
    }

    public int getSumFitting() {
        return sumFitting;
    }

    public void setSumFitting(int sumFitting) {
        this.sumFitting = sumFitting;
    }

    public int getSumIn() {
        return sumIn;
    }

    public void setSumIn(int sumIn) {
        this.sumIn = sumIn;
    }

    public List<String> getXAxis() {
        return xAxis;
    }

    public void setXAxis(List<String> xAxis) {
        this.xAxis = xAxis;
    }

    public List<Integer> getIn() {
        return in;
    }

    public void setIn(List<Integer> in) {
        this.in = in;
    }

    public List<Integer> getPassing() {
        return passing;
    }

    public void setPassing(List<Integer> passing) {
        this.passing = passing;
    }

    public List<Integer> getFitting() {
        return fitting;
    }

    public void setFitting(List<Integer> fitting) {
        this.fitting = fitting;
    }
}
