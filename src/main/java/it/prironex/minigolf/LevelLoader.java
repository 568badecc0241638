/*
 * Turns one TMX map tile, tagged with a type string, into what the hole needs: hidden static Box2D
 * walls, hidden hit-area shapes stored by tile hash, the ball's start and end positions, linked
 * tile pairs, and obstacle records. loadTile reads and writes shared state on
 * HoleActivity.Instance, so the physics world, scene and shapes map must exist before it is called
 * once per tile. Some types depend on tiles handled earlier: the second tile of a tt pair looks up
 * the first, and stops, on, os, stopw, oe and ow only update obstacles that earlier stopn or stope
 * tiles created.
 */
package it.prironex.minigolf;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.HashMap;

import org.anddev.andengine.entity.layer.tiled.tmx.TMXTile;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Holds no state of its own; everything it builds goes into the scene, the physics world and
 * fields of HoleActivity.Instance.
 */
public final class LevelLoader {

    /**
     * Picks one branch of the if-else chain by type; a type no branch matches builds nothing.
     * Offsets are measured inside the 32-by-32 cell whose corner is (x, y), so for a tile at (64,
     * 96) an h2 wall runs from 64 to 96 across and from 108 to 118 down.
     */
    public static void loadTile (TMXTile pTMXTile, String type) {
        // This hash code is the key for every entry put in shapes; HashMap.put replaces an earlier
        // entry with the same key, so two tiles with equal hash codes keep only the last shape.
        final int tileID = pTMXTile.hashCode();
        final int x = pTMXTile.getTileX();
        final int y = pTMXTile.getTileY();
        final PhysicsWorld mPhysicsWorld = HoleActivity.Instance.mPhysicsWorld;
        final Scene mScene = HoleActivity.Instance.mScene;
        final HashMap<Integer, Shape> shapes = HoleActivity.Instance.shapes;
        // One fixture definition is shared by every wall body made in this call: density 10,
        // elasticity 0.2 and friction 1.0, in the order PhysicsFactory.createFixtureDef takes
        // them.
        FixtureDef wall = PhysicsFactory.createFixtureDef(10.0f, 0.2f, 1.0f);
        if (type.equals("h2") || type.equals("h10")) {
            // A 10-pixel-thick bar across the whole cell at rows y+12 to y+22; the rectangle is
            // hidden, and the static body built from its bounds is what the ball hits.
            Rectangle w1 = new Rectangle(x, (y + 12), 32, 10);
            w1.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w1);
        }
        else if (type.equals("h6") || type.equals("h14")) {
            // The vertical form of the same bar, covering columns x+11 to x+21 over the full cell
            // height.
            Rectangle w1 = new Rectangle((x + 11), y, 10, 32);
            w1.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w1);
        }
        else if (type.equals("q1")) {
            // Two bars meet at (x+11, y+12): one runs right to the cell edge at x+32, the other
            // runs down to y+33, making a corner that opens right and down.
            Rectangle w1 = new Rectangle((x + 11), (y + 12), 21, 10);
            w1.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 11), (y + 12), 10, 21);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("q2")) {
            // q2 joins a bar from the left edge to x+16 with a bar from y+12 down to y+33, so the
            // corner opens left and down.
            Rectangle w1 = new Rectangle(x, (y + 12), 16, 10);
            w1.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 11), (y + 12), 10, 21);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("q3")) {
            // q3 joins a bar from the top edge down to y+21 with a bar from the left edge to x+21,
            // opening up and left.
            Rectangle w1 = new Rectangle((x + 11), y, 10, 21);
            w1.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle(x, (y + 12), 21, 10);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("q4")) {
            // q4 joins a bar from the top edge down to y+21 with a bar from x+11 to the right
            // edge, opening up and right.
            Rectangle w1 = new Rectangle((x + 11), y, 10, 21);
            w1.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 11), (y + 12), 21, 10);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else // DIAGONALI
        if (type.equals("h1")) {
            // Diagonal pieces are built upright and then turned 45 degrees (PI / 4 radians), so
            // the offsets here fix the box's centre, not a corner; for h1 the centre is (x+7.5,
            // y+24.5).
            Rectangle w1 = new Rectangle((x + 2), (y + 13), 11, 23);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            // With position and rotation updates on, the hidden rectangle follows the rotated body
            // instead of staying axis-aligned.
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            // setTransform is given the body's current position, so the box turns in place around
            // its centre and only the angle changes.
            body.setTransform(body.getPosition(), (float)Math.PI / 4);
            mScene.attachChild(w1);
            // The straight part of h1 runs from x+12 to the right edge of the cell.
            Rectangle w2 = new Rectangle((x + 12), (y + 12), 20, 10);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("h8") || type.equals("h16")) {
            // An 11-by-47 bar centred at (x+15.5, y+16.5); turned 45 degrees it reaches across the
            // whole cell, whose diagonal is 32 × √2 ≈ 45.3, a little under 47.
            Rectangle w1 = new Rectangle((x + 10), (y - 7), 11, 47);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), (float)Math.PI / 4);
            mScene.attachChild(w1);
        }
        else if (type.equals("h4") || type.equals("h12")) {
            // The same bar centred at (x+15.5, y+13.5) and turned with the opposite sign, giving
            // the other diagonal.
            Rectangle w1 = new Rectangle((x + 10), (y - 10), 11, 47);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), (float) -Math.PI / 4);
            mScene.attachChild(w1);
        }
        else if (type.equals("h9")) {
            // h9 pairs a short diagonal centred at (x+23.5, y+8.5) with a straight bar from the
            // left edge to x+18.
            Rectangle w1 = new Rectangle((x + 18), (y - 4), 11, 25);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), (float)Math.PI / 4);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle(x, (y + 12), 18, 10);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("h3")) {
            // h3 turns its diagonal the negative way, centred at (x+25.5, y+23.5), and adds a bar
            // from the left edge to x+20.
            Rectangle w1 = new Rectangle((x + 20), (y + 12), 11, 23);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), -(float)Math.PI / 4);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle(x, (y + 12), 20, 10);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("h11")) {
            // h11's diagonal is centred at (x+9.5, y+7.5); its straight bar runs from x+16 to
            // x+34, two pixels past the cell edge.
            Rectangle w1 = new Rectangle((x + 4), (y - 6), 11, 27);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), -(float)Math.PI / 4);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 16), (y + 12), 18, 10);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("h15")) {
            // h15 pairs a diagonal centred at (x+24.5, y+6.5) with a vertical bar from y+12 to
            // y+33.
            Rectangle w1 = new Rectangle((x + 19), (y - 6), 11, 25);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), (float)Math.PI / 4);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 11), (y + 12), 10, 21);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("h7")) {
            // h7 pairs a diagonal centred at (x+8.5, y+22.5) with a vertical bar from the top edge
            // to y+17.
            Rectangle w1 = new Rectangle((x + 3), (y + 10), 11, 25);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), (float)Math.PI / 4);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 11), y, 10, 17);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("h5")) {
            // h5 turns its diagonal the negative way, centred at (x+8.5, y+6.5), with a vertical
            // bar from y+13 to y+33.
            Rectangle w1 = new Rectangle((x + 3), (y - 6), 11, 25);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), -(float)Math.PI / 4);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 11), (y + 13), 10, 20);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("h13")) {
            // h13 turns its diagonal the negative way, centred at (x+23.5, y+21), with a vertical
            // bar from the top edge to y+17.
            Rectangle w1 = new Rectangle((x + 18), (y + 9), 11, 24);
            w1.setVisible(false);
            Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, w1, BodyDef.BodyType.StaticBody, wall);
            mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(w1, body, true, true));
            body.setTransform(body.getPosition(), -(float)Math.PI / 4);
            mScene.attachChild(w1);
            Rectangle w2 = new Rectangle((x + 11), y, 10, 17);
            w2.setVisible(false);
            PhysicsFactory.createBoxBody(mPhysicsWorld, w2, BodyDef.BodyType.StaticBody, wall);
            mScene.attachChild(w2);
        }
        else if (type.equals("start")) {
            // Only a start tile handled while ballx still reads -1 sets the ball position, so
            // later start tiles are ignored; both values are the cell corner, not its centre.
            if (HoleActivity.Instance.ballx == -1) {
                HoleActivity.Instance.ballx = x;
                HoleActivity.Instance.bally = y;
            }
        }
        else if (type.equals("end")) {
            // Unlike start, every end tile overwrites endx and endy, so the last one handled wins.
            HoleActivity.Instance.endx = x;
            HoleActivity.Instance.endy = y;
            // The shape is built from the cell centre (x+16, y+16) and 9, tinted red at half
            // alpha, hidden, and kept in shapes so it can be found by the tile's hash.
            Ellipse e = new Ellipse((x + 16), (y + 16), 9);
            e.setColor(1, 0, 0, 0.5f);
            e.setVisible(false);
            mScene.attachChild(e);
            shapes.put(tileID, e);
        }
        else if (type.equals("water") || type.equals("sand")) {
            // No physics body is made for water or sand, so nothing here blocks the ball; the
            // hidden full-cell rectangle is only stored in shapes under the tile's hash.
            Rectangle r = new Rectangle(x, y, 32, 32);
            r.setVisible(false);
            mScene.attachChild(r);
            shapes.put(tileID, r);
        }
        else if (type.equals("sand1")) {
            // The triangle's corners are given in scene coordinates, with the shape itself placed
            // at (0, 0); y grows downward, so top-right, bottom-left and bottom-right cover the
            // lower-right half of the cell.
            float[] vertex = { (x + 32), y, x, (y + 32), (x + 32), (y + 32) };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("sand2")) {
            // sand2's corners top-left, bottom-left and bottom-right cover the lower-left half.
            float[] vertex = { x, y, x, (y + 32), (x + 32), (y + 32) };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("sand3")) {
            // sand3's corners top-left, bottom-left and top-right cover the upper-left half.
            float[] vertex = { x, y, x, (y + 32), (x + 32), y };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("sand4")) {
            // sand4's corners top-left, bottom-right and top-right cover the upper-right half.
            float[] vertex = { x, y, (x + 32), (y + 32), (x + 32), y };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("water1")) {
            // water1 to water8 each leave an 8-pixel strip of the cell uncovered; water1 is the
            // lower-right 24-by-24 block, missing the top and left strips.
            Rectangle r = new Rectangle((x + 8), (y + 8), 24, 24);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("water2")) {
            // The lower 24 rows across the full width.
            Rectangle r = new Rectangle(x, (y + 8), 32, 24);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("water3")) {
            // The lower-left 24-by-24 block.
            Rectangle r = new Rectangle(x, (y + 8), 24, 24);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("water4")) {
            // The left 24 columns over the full height.
            Rectangle r = new Rectangle(x, y, 24, 32);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("water5")) {
            // The upper-left 24-by-24 block.
            Rectangle r = new Rectangle(x, y, 24, 24);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("water6")) {
            // The upper 24 rows across the full width.
            Rectangle r = new Rectangle(x, y, 32, 24);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("water7")) {
            // The upper-right 24-by-24 block.
            Rectangle r = new Rectangle((x + 8), y, 24, 24);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("water8")) {
            // The right 24 columns over the full height.
            Rectangle r = new Rectangle((x + 8), y, 24, 32);
            shapes.put(tileID, r);
            r.setVisible(false);
            mScene.attachChild(r);
        }
        else if (type.equals("rnw")) {
            // Same corners as sand4, the upper-right half; rne matches sand3 and rse matches
            // sand2, while rsw lists its corners in another order but covers the lower-right half
            // like sand1.
            float[] vertex = { x, y, (x + 32), (y + 32), (x + 32), y };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("rne")) {
            float[] vertex = { x, y, x, (y + 32), (x + 32), y };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("rse")) {
            float[] vertex = { x, y, x, (y + 32), (x + 32), (y + 32) };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("rsw")) {
            float[] vertex = { x, (y + 32), (x + 32), (y + 32), (x + 32), y };
            Triangle t = new Triangle(0, 0, vertex);
            shapes.put(tileID, t);
            t.setVisible(false);
            mScene.attachChild(t);
        }
        else if (type.equals("tt1")) {
            // The 26-by-26 box sits 3 pixels inside the cell, so its centre is the cell centre:
            // for a cell at (64, 96) the box is at (67, 99), and adding 13 to each gives (80,
            // 112).
            Rectangle r = new Rectangle((x + 3), (y + 3), 26, 26);
            // The first tt1 tile records its hash and creates the first animated sprite, each
            // frame shown for 100 ms; its box has no user data until a partner tile comes.
            if (HoleActivity.Instance.tt1 == -1) {
                HoleActivity.Instance.tt1 = tileID;
                HoleActivity.Instance.stt1_1 = new AnimatedSprite(x, y, HoleActivity.Instance.tt1_tr);
                HoleActivity.Instance.stt1_1.animate(100);
            }
            else {
                // The first box was put in shapes at the end of the first tile's call, so this
                // lookup returns the Rectangle made for it. A third tt1 tile would also land here
                // and overwrite the first box's user data and stt1_2.
                Rectangle p = (Rectangle) shapes.get(HoleActivity.Instance.tt1);
                // After this step each box of the pair holds, as a Vector2 in its user data, the
                // centre of the other tile's cell.
                shapes.get(HoleActivity.Instance.tt1).setUserData(new Vector2(x + 16, y + 16));
                r.setUserData(new Vector2(p.getX() + 13, p.getY() + 13));
                HoleActivity.Instance.stt1_2 = new AnimatedSprite(x, y, HoleActivity.Instance.tt1_tr);
                HoleActivity.Instance.stt1_2.animate(100);
            }
            // The box is attached and stored after the branch, so the first tile's box is already
            // in shapes when its partner looks it up.
            mScene.attachChild(r);
            shapes.put(tileID, r);
        }
        else if (type.equals("tt2")) {
            // tt2, tt3 and tt4 repeat the tt1 steps, each with its own id field, sprites and
            // texture region.
            Rectangle r = new Rectangle((x + 3), (y + 3), 26, 26);
            if (HoleActivity.Instance.tt2 == -1) {
                HoleActivity.Instance.tt2 = tileID;
                HoleActivity.Instance.stt2_1 = new AnimatedSprite(x, y, HoleActivity.Instance.tt2_tr);
                HoleActivity.Instance.stt2_1.animate(100);
            }
            else {
                Rectangle p = (Rectangle) shapes.get(HoleActivity.Instance.tt2);
                shapes.get(HoleActivity.Instance.tt2).setUserData(new Vector2(x + 16, y + 16));
                r.setUserData(new Vector2(p.getX() + 13, p.getY() + 13));
                HoleActivity.Instance.stt2_2 = new AnimatedSprite(x, y, HoleActivity.Instance.tt2_tr);
                HoleActivity.Instance.stt2_2.animate(100);
            }
            mScene.attachChild(r);
            shapes.put(tileID, r);
        }
        else if (type.equals("tt3")) {
            Rectangle r = new Rectangle((x + 3), (y + 3), 26, 26);
            if (HoleActivity.Instance.tt3 == -1) {
                HoleActivity.Instance.tt3 = tileID;
                HoleActivity.Instance.stt3_1 = new AnimatedSprite(x, y, HoleActivity.Instance.tt3_tr);
                HoleActivity.Instance.stt3_1.animate(100);
            }
            else {
                Rectangle p = (Rectangle) shapes.get(HoleActivity.Instance.tt3);
                shapes.get(HoleActivity.Instance.tt3).setUserData(new Vector2(x + 16, y + 16));
                r.setUserData(new Vector2(p.getX() + 13, p.getY() + 13));
                HoleActivity.Instance.stt3_2 = new AnimatedSprite(x, y, HoleActivity.Instance.tt3_tr);
                HoleActivity.Instance.stt3_2.animate(100);
            }
            mScene.attachChild(r);
            shapes.put(tileID, r);
        }
        else if (type.equals("tt4")) {
            Rectangle r = new Rectangle((x + 3), (y + 3), 26, 26);
            if (HoleActivity.Instance.tt4 == -1) {
                HoleActivity.Instance.tt4 = tileID;
                HoleActivity.Instance.stt4_1 = new AnimatedSprite(x, y, HoleActivity.Instance.tt4_tr);
                HoleActivity.Instance.stt4_1.animate(100);
            }
            else {
                Rectangle p = (Rectangle) shapes.get(HoleActivity.Instance.tt4);
                shapes.get(HoleActivity.Instance.tt4).setUserData(new Vector2(x + 16, y + 16));
                r.setUserData(new Vector2(p.getX() + 13, p.getY() + 13));
                HoleActivity.Instance.stt4_2 = new AnimatedSprite(x, y, HoleActivity.Instance.tt4_tr);
                HoleActivity.Instance.stt4_2.animate(100);
            }
            mScene.attachChild(r);
            shapes.put(tileID, r);
        }
        else if (type.equals("stopn")) {
            // Each stopn tile starts a new VObstacle at its cell; the stops, on and os tiles below
            // can only reach entries already in this list.
            VObstacle v = new VObstacle(x, y);
            HoleActivity.Instance.vobstacles.add(v);
        }
        else if (type.equals("stops")) {
            // Every VObstacle whose isIncomplete2 accepts this tile's x gets y as its south limit,
            // so several can match; if none match, nothing happens.
            for (int i = 0; i < HoleActivity.Instance.vobstacles.size(); i++) {
                if (HoleActivity.Instance.vobstacles.get(i).isIncomplete2(x)) {
                    HoleActivity.Instance.vobstacles.get(i).setSouthLimit(y);
                }
            }
        }
        else if (type.equals("on")) {
            for (int i = 0; i < HoleActivity.Instance.vobstacles.size(); i++) {
                if (HoleActivity.Instance.vobstacles.get(i).isIncomplete1(x)) {
                    // The point passed is (x+11, y+16); the on and os branches differ only in the
                    // boolean, true for on and false for os.
                    HoleActivity.Instance.vobstacles.get(i).setObstacle(x + 11, y + 16, true);
                }
            }
        }
        else if (type.equals("os")) {
            for (int i = 0; i < HoleActivity.Instance.vobstacles.size(); i++) {
                if (HoleActivity.Instance.vobstacles.get(i).isIncomplete1(x)) {
                    HoleActivity.Instance.vobstacles.get(i).setObstacle(x + 11, y + 16, false);
                }
            }
        }
        else if (type.equals("stope")) {
            // The horizontal counterpart: stope starts an HObstacle, and stopw, oe and ow match on
            // y where the vertical branches match on x.
            HObstacle h = new HObstacle(x, y);
            HoleActivity.Instance.hobstacles.add(h);
        }
        else if (type.equals("stopw")) {
            for (int i = 0; i < HoleActivity.Instance.hobstacles.size(); i++) {
                if (HoleActivity.Instance.hobstacles.get(i).isIncomplete2(y)) {
                    HoleActivity.Instance.hobstacles.get(i).setWestLimit(x);
                }
            }
        }
        else if (type.equals("oe")) {
            for (int i = 0; i < HoleActivity.Instance.hobstacles.size(); i++) {
                if (HoleActivity.Instance.hobstacles.get(i).isIncomplete1(y)) {
                    // The point passed is (x+16, y+11); true marks oe and false marks ow, with the
                    // rest of the two branches the same.
                    HoleActivity.Instance.hobstacles.get(i).setObstacle(x + 16, y + 11, true);
                }
            }
        }
        else if (type.equals("ow")) {
            for (int i = 0; i < HoleActivity.Instance.hobstacles.size(); i++) {
                if (HoleActivity.Instance.hobstacles.get(i).isIncomplete1(y)) {
                    HoleActivity.Instance.hobstacles.get(i).setObstacle(x + 16, y + 11, false);
                }
            }
        }
    }
}
