/*
 * onTouch runs on the UI thread and appends TouchEvents to a buffer under its lock. The GL thread
 * takes them out with getTouchEvents, which copies and empties the buffer under the same lock. The
 * sensor callback only overwrites one volatile float, which getAccelY returns.
 */
package com.v2.bros.game.gl.framework.impl;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.v2.bros.game.gl.framework.Input;

/**
 * Collects the touches on the GL view (from the UI thread) until the game reads them (on the GL
 * thread), and keeps the last accelerometer value.
 */
public class AndroidInput implements Input, OnTouchListener, SensorEventListener {

	private final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	/**
	 * Volatile so that the GL thread sees the sensor callback's latest value without taking a
	 * lock.
	 */
	private volatile float accelY;

	public AndroidInput(Context context, View view) {
		view.setOnTouchListener(this);

		SensorManager manager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> sensors = manager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		// Without an accelerometer no listener is registered, and accelY stays 0.
		if (sensors.size() != 0) {
			manager.registerListener(this, sensors.get(0),
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int index = event.getActionIndex();
		// Held while adding because getTouchEvents copies and clears the buffer from the GL
		// thread.
		synchronized (touchEventsBuffer) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				addEvent(TouchEvent.TOUCH_DOWN, event, index);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// A cancelled gesture is reported as a release, so a touch is never left down.
			case MotionEvent.ACTION_CANCEL:
				addEvent(TouchEvent.TOUCH_UP, event, index);
				break;
			case MotionEvent.ACTION_MOVE:
				// A move event carries every pointer, so two fingers moving give two TOUCH_DRAGGED
				// events.
				for (int i = 0; i < event.getPointerCount(); i++) {
					addEvent(TouchEvent.TOUCH_DRAGGED, event, i);
				}
				break;
			}
		}
		// Returning true consumes the touch, so the view keeps getting the gesture's later events.
		return true;
	}

	/**
	 * Must be called while holding the buffer lock. Coordinates are cut to whole pixels.
	 */
	private void addEvent(int type, MotionEvent event, int pointerIndex) {
		TouchEvent touchEvent = new TouchEvent();
		touchEvent.type = type;
		touchEvent.x = (int) event.getX(pointerIndex);
		touchEvent.y = (int) event.getY(pointerIndex);
		touchEventsBuffer.add(touchEvent);
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (touchEventsBuffer) {
			// Copying and clearing under one lock means no event is lost or read twice.
			List<TouchEvent> events = new ArrayList<TouchEvent>(touchEventsBuffer);
			touchEventsBuffer.clear();
			return events;
		}
	}

	/** Drops the touches not read yet. */
	public void clearInputEvents() {
		synchronized (touchEventsBuffer) {
			touchEventsBuffer.clear();
		}
	}

	@Override
	public float getAccelY() {
		return accelY;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		accelY = event.values[1];
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
