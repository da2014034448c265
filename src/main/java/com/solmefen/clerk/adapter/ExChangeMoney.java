/*
 * Holds one exchange option: a money amount as a string, the score it costs, and a clickable flag.
 * getExchange builds the fixed list of these options.
 */
package com.solmefen.clerk.adapter;

import java.util.ArrayList;
import java.util.List;

public class ExChangeMoney {
    private String money;
    private int score;
    /**
     * getExchange never sets this, so it stays false until a caller changes it.
     */
    private boolean canclick;

    public boolean isCanclick() {
        return canclick;
    }

    public void setCanclick(boolean canclick) {
        this.canclick = canclick;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Returns a new list on each call. It holds five options in ascending order, each costing 100
     * score per unit of money: 10 for 1000, 30 for 3000, 50 for 5000, 100 for 10000 and 200 for
     * 20000.
     */
    public static List<ExChangeMoney> getExchange(){
        List<ExChangeMoney> exChangeMoneys = new ArrayList<ExChangeMoney>();
        ExChangeMoney exChangeMoney = new ExChangeMoney();
        exChangeMoney.setMoney("10");
        exChangeMoney.setScore(1000);
        exChangeMoneys.add(exChangeMoney);

        exChangeMoney = new ExChangeMoney();

        exChangeMoney.setMoney("30");
        exChangeMoney.setScore(3000);
        exChangeMoneys.add(exChangeMoney);

        exChangeMoney = new ExChangeMoney();
        exChangeMoney.setMoney("50");
        exChangeMoney.setScore(5000);
        exChangeMoneys.add(exChangeMoney);

        exChangeMoney = new ExChangeMoney();

        exChangeMoney.setMoney("100");
        exChangeMoney.setScore(10000);
        exChangeMoneys.add(exChangeMoney);

        exChangeMoney = new ExChangeMoney();
        exChangeMoney.setMoney("200");
        exChangeMoney.setScore(20000);
        exChangeMoneys.add(exChangeMoney);


        return exChangeMoneys;
    }
}
