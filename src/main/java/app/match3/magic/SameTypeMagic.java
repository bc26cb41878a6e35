/*
 * Same-type magic marker that carries two element types, which createEffect copies into a new
 * instance. It overrides no area or sound behaviour.
 */
package app.match3.magic;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.MagicType;

import app.level.MagicEffect;

/**
 * 同色消除魔法
 * 
 */
public class SameTypeMagic extends MagicEffect{
	
	public ElementType firstElement;
	public ElementType secondElement;
	@Override
	public MagicEffect createEffect() {
		SameTypeMagic magic = new SameTypeMagic();
		magic.firstElement = firstElement;
		magic.secondElement = secondElement;
		return magic;
	}
	@Override
	public MagicType getMagicType() {
		return MagicType.same;
	}

}
