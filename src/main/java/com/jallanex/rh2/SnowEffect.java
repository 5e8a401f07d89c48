/*
 * Actor that plays a snow particle effect loaded from a map folder, stepping it forward in act and
 * drawing it with the stage batch in draw.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class SnowEffect extends Actor
{
    ParticleEffect snow;
    
    public SnowEffect()
    {
        snow = new ParticleEffect();
        snow.load(Gdx.files.internal("Maps/Shivers Of Agony/Map/snow.p"), Gdx.files.internal("Maps/Shivers Of Agony/Map/"));   
        // Makes the first emitter spawn flakes anywhere from 0 to twice the screen width
        // horizontally.
        snow.getEmitters().get(0).getXOffsetValue().setLow(0, Constants.WIDTH * 2);
        setName("snow_effect");
    }
    
    @Override
    public void act(float delta)
    {
        super.act(delta);
        snow.update(delta);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        snow.draw(batch);
    }
}
