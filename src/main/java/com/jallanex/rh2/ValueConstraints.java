/*
 * Holds a value that starts at startValue and, on each update, drops by speed minus a random
 * offset between -randomFactorLow and randomFactorHigh. With speed 1, low 0.2 and high 0.5, each
 * update takes off between 0.5 and 1.2. The value can fall below minValue and is clamped only on
 * the next update.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.math.MathUtils;

public class ValueConstraints {

    private float startValue;
    private float currentValue;
    private float minValue;
    private float speed;

    private float randomFactorLow, randomFactorHigh;

    public ValueConstraints(float startValue, float minValue, float speed, float randomFactorLow, float randomFactorHigh) {
        this.startValue = startValue;
        this.currentValue = startValue;
        this.minValue = minValue;
        this.speed = speed;
        this.randomFactorLow = randomFactorLow;
        this.randomFactorHigh = randomFactorHigh;
    }

    public void update() {
        if (currentValue > minValue) {
            currentValue -= speed - MathUtils.random(-randomFactorLow, randomFactorHigh);
        } else {
            currentValue = minValue;
        }
    }

    public float getValue() {
        return currentValue;
    }

    public void print() {
        System.out.println(currentValue);
    }
}
