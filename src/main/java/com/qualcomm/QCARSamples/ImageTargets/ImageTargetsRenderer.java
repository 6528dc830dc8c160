/*
 * Drives a GLSurfaceView frame loop that overlays jPCT 3D models on tracked image targets. The
 * constructor loads the model file of each 3D item in MainActivity.items into one jPCT World. Each
 * frame hides all models, runs the native renderFrame, poses the jPCT camera from the last matrix
 * given to updateModelviewMatrix, and draws the world. findTarget maps a target name to an item:
 * it makes that item's model visible or asks native code for an overlay, and stores the item's
 * index in the static currentItem. fov and fovy stay 0 until setFov and setFovy are called, and
 * updateCamera applies them every frame.
 */
package com.qualcomm.QCARSamples.ImageTargets;

import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.oblerex.almasryalyoum.view.MainActivity;
import com.qualcomm.QCAR.QCAR;
import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// The renderer class for the ImageTargets sample. 
public class ImageTargetsRenderer implements GLSurfaceView.Renderer
{
  
    /**
     * Index into MainActivity.items set by findTarget, or -1 when no key matched; it is static, so
     * it is shared by all renderers and each constructor resets it.
     */
    public static  int currentItem =-1;
    /**
     * While false, onDrawFrame returns at once and draws nothing.
     */
    public boolean mIsActive = false;

    private World world;
    private FrameBuffer fb;
    private Camera cam;
    private Light sun;

    private Object3D[] hammer;
    private Object3D cube;
    private Object3D torreSingle ;

    /**
     * 4x4 modelview matrix held by reference; updateCamera reads the axis columns at 0-2, 4-6 and
     * 8-10 and the translation at 12-14.
     */
    private float[] modelViewMat;

    private Vector<Texture> mTextures;

  
        
    // Reference to main activity
    public ImageTargets mActivity;

    private float fov;
	private float fovy;
    
    public ImageTargetsRenderer(ImageTargets activity)
    {
    	
    	// Reset to null before each load, so a failed load cannot leave the previous item's model
    	// to be attached to this item.
    	Object3D object3d = null;

        mActivity = activity;
        currentItem=-1;
    
        world = new World();
        world.setAmbientLight(80, 80, 80);

        sun = new Light(world);
        sun.setPosition(new SimpleVector(0, 100, 0));
        sun.setIntensity(250, 250, 250);
        
        // Load every 3D item (type "3") from external storage and add it to the world
        for (int i = 0; i < MainActivity.items.size(); i++) {
        	if(MainActivity.items.get(i).getType().equals(MainActivity._3DS_AR)){
        		
        		// Only the last URL segment is kept as the file name: for ".../models/car.3ds" the
        		// file read is "car.3ds" in FOLDER_NAME on external storage.
        		String[] urlParts = MainActivity.items.get(i).getUrl().split("/");
        		
        		 try {
        			 
        			object3d = null;
        			 
        	         // Models are scaled by 0.2 while loading, and mergeAll joins all returned
        	         // parts into one Object3D.
        	         Object3D[] o = Loader.load3DS(
        	         new BufferedInputStream(
        	         new FileInputStream(new File(Environment.getExternalStorageDirectory()+
        			 MainActivity.FOLDER_NAME+urlParts[urlParts.length-1]))),
        	         0.2f);
        	           object3d = Object3D.mergeAll(o);    
        	         
             } 
             catch (FileNotFoundException e) {     
                 e.printStackTrace();
                 Log.e("archer", "3d not add");
             } catch (IOException e) {
                 e.printStackTrace();
                 Log.e("archer", "3d not add 2");
   
             }
        		
        		 // An item whose load failed gets no model, and onDrawFrame and findTarget skip
        		 // items whose model is null.
        		 if(object3d != null){
        			 MainActivity.items.get(i).setItem3d(object3d);
        			 
 	        	    object3d.rotateX(140);
 	        	    object3d.rotateY(330);
			   
	        		// strip drops data that is only needed for editing, and build prepares the
	        		// object for rendering.
	        		object3d.strip();
	        		object3d.build();
	        		world.addObject(object3d);
        		 }
              
        	}
        }
        
        cam = world.getCamera();
        

        // Compacts memory after all models are loaded.
        MemoryHelper.compact();
    }


    // Called when the surface is created or recreated.
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        DebugLog.LOGD("GLRenderer::onSurfaceCreated");
        
        // (Re)initialize rendering after first use
        // or after OpenGL ES context was lost (e.g. after onPause/onResume):
        initRendering();
        QCAR.onSurfaceCreated();
    }


    // Called to draw the current frame.
    public void onDrawFrame(GL10 gl)
    {
    	  if (!mIsActive)
              return;
    	  mActivity.updateRenderView();
    	  
    	  // Hide all 3D items; findTarget makes the tracked one visible again
    	  for (int i = 0; i < MainActivity.items.size(); i++) {
          	if(MainActivity.items.get(i).getType().equals(MainActivity._3DS_AR)){
          		if(MainActivity.items.get(i).getItem3d() != null){
          		MainActivity.items.get(i).getItem3d().setVisibility(false);
          		
          		}
          	}
          }
    	    
    	    // Call our native function to render content
    	    renderFrame();
    	    
    	    // Uses the last matrix passed to updateModelviewMatrix, so the camera keeps its old
    	    // pose until a new matrix arrives.
    	    updateCamera();
    	    
    	    // renderScene must precede draw, and display then shows the finished buffer.
    	    world.renderScene(fb);
            world.draw(fb);
            
            fb.display();
    }
    
    public void updateModelviewMatrix(float [] mat){
    	modelViewMat = mat;
    }
    
    public void updateCamera(){
    	// Before the first matrix arrives, the camera is left untouched.
    	if(modelViewMat == null) return;
    	
    	float[] modelMatrix = modelViewMat;
    	SimpleVector up;
    	
        // In portrait, up is the negated first column; in landscape, it is the negated second
        // column.
        if (mActivity.isPortrait()) {
            up = new SimpleVector(-modelMatrix[0], -modelMatrix[1], -modelMatrix[2]);
        } 
        else {
        	up = new SimpleVector(-modelMatrix[4], -modelMatrix[5], -modelMatrix[6]);
        }
        
        // The view direction is the matrix's third column, and the camera position is its
        // translation column.
        SimpleVector lookAt = new SimpleVector(modelMatrix[8], modelMatrix[9], modelMatrix[10]);
        SimpleVector position = new SimpleVector(modelMatrix[12], modelMatrix[13], modelMatrix[14]);
        
        cam.setOrientation(lookAt, up);
        cam.setPosition(position);

        cam.setFOV(fov);
        cam.setYFOV(fovy);
    }
    
    // Called when the surface changed size.
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        DebugLog.LOGD(String.format("GLRenderer::onSurfaceChanged (%d, %d)",
            width, height));
        // The old buffer is released before a buffer of the new size is made, which happens on
        // every size change.
        if(fb != null) fb.dispose();
        fb = new FrameBuffer(width, height);
        
        // Lets the viewportOffsetY set in setVideoSize shift the render target.
        Config.viewportOffsetAffectsRenderTarget = true;
        // Handle render surface size changes:
        updateRendering(width, height);

        QCAR.onSurfaceChanged(width, height);
    }


    /**
     * Centres the render vertically against the video. With 1280x720 video and a 1080x1920 screen:
     * SampleAppHeight=1280, metricsWidth=1920, offset=(1280-1920)/2=-320,
     * viewportOffsetY=-320/1920≈-0.167.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
    	// setting screen properties 
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // screen height/width 
        int metricsHeight = metrics.heightPixels;
        int metricsWidth = metrics.widthPixels;

        int SampleAppHeight;
                      
        if (videoWidth > videoHeight) {
            SampleAppHeight = videoWidth;
        }
        else {
            SampleAppHeight = videoHeight;
        }
    	

        // metricsWidth ends up as the larger screen side, whatever the orientation.
        if (metricsWidth <= metricsHeight) {
            metricsWidth = metricsHeight;
        }
        
        // The halving is integer division, so an odd difference is truncated before the float
        // conversion.
        float offset = (SampleAppHeight - metricsWidth) / 2;    
        
        Config.viewportOffsetY = offset/metricsWidth;
        
    }

    
    public void setFov(float fov) {
    	this.fov = fov;
    }
    
    public void setFovy(float fovy) {
    	this.fovy = fovy;
    }
    
    public void setTextures(Vector<Texture> textures) { 
    	mTextures = textures;
    }


	/**
	 * target must be non-null because it is compared with equals; the first item whose key matches
	 * wins.
	 */
	public void findTarget(String target) {
		
		Log.d("archer",target);
		
		// If no key matches, nothing is shown and no item is current.
		int tmp =-1;

        for (int i = 0; i < MainActivity.items.size(); i++) {
            if (target.equals(MainActivity.items.get(i).getKey())) {
            	tmp=i;
            	 break;
            }
        }
        if (tmp == -1) {
        	currentItem = -1;
        	return;
        }
		
        // 3D items show their model; video, image and sound items pass 0, 1 and 2 to
        // renderFrameImg; any other type draws nothing.
        if(MainActivity.items.get(tmp).getType().equals(MainActivity._3DS_AR)){
        	if (MainActivity.items.get(tmp).getItem3d() != null){
                Log.e("\u00d8\u00a7\u00d9\u201e\u00d8\u00ad\u00d8\u00ac \u00d8\u00b1\u00d8\u00a7\u00d9\u2026\u00d9\u2030",
                        "\u00d8\u00aa\u00d8\u00b9 \u00d8\u00a7\u00d8\u00b4\u00d8\u00b1\u00d8\u00a8 \u00d8\u00b4\u00d8\u00a7\u00d9\u2030 ");
                MainActivity.items.get(tmp).getItem3d().setVisibility(true);
                
                }
        	
		}
        else if(MainActivity.items.get(tmp).getType().equals(MainActivity._VIDEO_AR)){
        	 renderFrameImg(0);
    	}
        else if(MainActivity.items.get(tmp).getType().equals(MainActivity._IMAGES_AR)){
         	renderFrameImg(1);
     	}
        else if(MainActivity.items.get(tmp).getType().equals(MainActivity._SOUND_AR)){
         	renderFrameImg(2);
     	}
		
		// Set for every matched item, including types with no branch above.
		currentItem =tmp;
	}
    

    // NOTE: The following methods are implemented in native code:
    
    // Render the current frame
    public native void renderFrame();
    
    // Initialise rendering
    public native void initRendering();
    
    // Update rendering for new screen dimensions
    public native void updateRendering(int width, int height);

	/**
	 * findTarget calls this with 0 for video, 1 for images and 2 for sound.
	 */
	public native void renderFrameImg(int i);
    
    
}
