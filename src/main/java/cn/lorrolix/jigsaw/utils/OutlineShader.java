/*
 * Loads the outline vertex and fragment shaders from internal files and compiles them into one
 * ShaderProgram, held by a lazily created shared instance.
 */
package cn.lorrolix.jigsaw.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class OutlineShader {
	private static OutlineShader instance;
	private ShaderProgram shader;
	
	public OutlineShader(){
		loadShader();
	}
	
	public static OutlineShader getInstance(){
		if(instance==null){
			instance = new OutlineShader();
		}
		return instance;
	}
	
	public ShaderProgram getShader() {
		return shader;
	}
	
	public void loadShader(){
		String vertexShader = Gdx.files.internal("shaders/outline.vsh").readString();
		String fragmentShader = Gdx.files.internal("shaders/outline.fsh").readString();
		shader = new ShaderProgram(vertexShader, fragmentShader);
		// A failed compile throws with the compiler log, so getInstance fails instead of handing
		// out an unusable shader.
		if (!shader.isCompiled()) {
			throw new GdxRuntimeException("Couldn't compile shader: " + shader.getLog());
		}
	}

}
