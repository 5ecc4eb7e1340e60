/*
 * Builds one static jbox2d body at the world origin with four box fixtures that wall in a
 * worldWidth by worldHeight area. Each wall's size and center is kept as FixtureInfo in infoList,
 * in top, bottom, left, right order.
 */
package com.seltetix.bubblesnake.ds;

import java.util.ArrayList;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

public class Boundary {
    public Body body;

    public ArrayList<FixtureInfo> infoList = new ArrayList<FixtureInfo>();

    public Boundary(World world, float worldWidth, float worldHeight, float leftRightThickness, float topBottomThickness) {
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.position.set(0f, 0f); // bottom-left corner
        groundBodyDef.type = BodyType.STATIC;

        // Define the static boundary body.
        body = world.createBody(groundBodyDef);

        // Top, bottom, left and right wall boxes.
        FixtureInfo info = createBox(worldWidth, topBottomThickness, worldWidth / 2f, worldHeight - topBottomThickness / 2f, body);
        // The top wall is pulled in by half its thickness so its outer edge sits at worldHeight;
        // for example, height 20 and thickness 2 give center y 19.
        infoList.add(info);
        info = createBox(worldWidth, topBottomThickness, worldWidth / 2f, 0f + topBottomThickness / 2f, body);
        infoList.add(info);
        info = createBox(leftRightThickness, worldHeight, leftRightThickness / 2f, worldHeight / 2f, body);
        infoList.add(info);
        info = createBox(leftRightThickness, worldHeight, worldWidth - leftRightThickness / 2f, worldHeight / 2f, body);
        infoList.add(info);

        // Lets code that holds only the Body get back to this Boundary.
        body.setUserData(this);
    }

    private FixtureInfo createBox(float width, float height, float x, float y, Body body) {
        FixtureInfo info = new FixtureInfo(width, height, x, y);

        PolygonShape groundBox = new PolygonShape();
        // setAsBox takes half extents, hence the halving; the center is in body-local coordinates,
        // which equal world ones because the body sits unrotated at the origin.
        groundBox.setAsBox(width / 2f, height / 2f, new Vec2(x, y), 0);

        // Add the wall fixture to the boundary body.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = groundBox;
        fixtureDef.density = (1f);
        body.createFixture(fixtureDef);
        return info;
    }
}
