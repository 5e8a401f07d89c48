/*
 * Group that draws spinning light images centred on a sun image, with the sun itself shown only on
 * request. On each act call every light is rotated and re-centred on the sun.
 */
package com.jallanex.rh2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Sun extends Group
{
    Image sunImage;
    Image[] lightEffects;
    
    /**
     * Degrees turned per act call by lights 0 and 1.
     */
    float[] rotationSpeeds = new float[] {-0.1f, -0.2f};
    
    int lights;
    
    public Sun(boolean sun, int lights)
    {
        this.lights = lights;
        lightEffects = new Image[lights];
        for(int i=0; i<lights; i++)
        {
            lightEffects[i] = new Image(Assets.getTex("Effects/light.png"));
            addActor(lightEffects[i]);
        }
         
        sunImage = new Image(Assets.getTex("Maps/Waves Of Paradise/sun.png"));
        // Centres the sun on the group's origin, shifted 10 px right and 15 px up.
        sunImage.setPosition(-sunImage.getWidth() / 2 + 10, -sunImage.getHeight() / 2 + 15);
        
        // The sun image is always created because the lights are positioned from it, but it is
        // drawn only when sun is true.
        if(sun)
        {
            addActor(sunImage);
        }
    
        setName("sun");
    }
    
    @Override
    public void act(float delta)
    {
        super.act(delta);
        
        for(int i=0; i<lightEffects.length; i++)
        {
            Image lightEffect = lightEffects[i];
            lightEffect.rotateBy(rotationSpeeds[i]);
            // Lights are re-centred every frame so they follow the sun if it moves.
            lightEffect.setPosition(sunImage.getX() + sunImage.getWidth() / 2 - lightEffect.getWidth() / 2, sunImage.getY() + sunImage.getHeight() / 2 - lightEffect.getHeight() / 2);
            lightEffect.setOrigin(920, 960);
        }
    }
}
