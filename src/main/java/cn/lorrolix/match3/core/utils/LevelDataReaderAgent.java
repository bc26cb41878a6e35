/*
 * Loads a level's definition through the .tmx reader and then makes sure it has a partner. When
 * the level names no candidates or no default partner, one of six fixed candidate sets is picked
 * from a hash of the pass targets' text. The same targets always give the same set. The chosen
 * default partner and its count are then wrapped into a PartnerInfo on the definition.
 */
package cn.lorrolix.match3.core.utils;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;

import leveldata.PartnerInfo;

/**
 * 获取指定关卡数据的定义
 */
public class LevelDataReaderAgent {
	
	/**
	 * Loads the level through the .tmx reader, then fills in partner data.
	 */
	public LevelDataDefinition getLevelData(int level){
		LevelDataReader reader = new LevelDataReader();
		LevelDataDefinition def = reader.getLevelData(level);
		postProcess(def);
		return def;
	}
	
	public void postProcess(LevelDataDefinition def){
		/*夥伴信息*/
		if(def.getCandidatePartners().isEmpty()||def.getDefaultPartner()==null){
			// Entries are added to the existing candidate map, so a level with candidates but no
			// default partner gets these entries added or overwritten with 15.
			int x = -1;
			String obj = def.getPassCondition().getTargets().toString();
			// int % 6 lies in -5..5, and abs brings it to 0..5, so one case always matches and
			// default is never reached; for example, a hash of -13 gives -1, then 1, which selects
			// A, B, D with B as default.
			x = Math.abs(obj.hashCode()%6);
			switch(x) {
		     case 0: 
				def.getCandidatePartners().put("A", 15);
				def.getCandidatePartners().put("B", 15);
				def.getCandidatePartners().put("C", 15);
				def.setDefaultPartner("A");
		        break; 
		     case 1: 
				def.getCandidatePartners().put("A", 15);
				def.getCandidatePartners().put("B", 15);
				def.getCandidatePartners().put("D", 15);
				def.setDefaultPartner("B");

		         break; 
		     case 2: 
				def.getCandidatePartners().put("A", 15);
				def.getCandidatePartners().put("B", 15);
				def.getCandidatePartners().put("E", 15);
				def.setDefaultPartner("E");

		          break;
		     case 3: 
				def.getCandidatePartners().put("B", 15);
				def.getCandidatePartners().put("C", 15);
				def.getCandidatePartners().put("D", 15);
				def.setDefaultPartner("C");

		         break;
		     case 4: 
				def.getCandidatePartners().put("B", 15);
				def.getCandidatePartners().put("C", 15);
				def.getCandidatePartners().put("E", 15);
				def.setDefaultPartner("B");
		         break;
		     case 5: 
				def.getCandidatePartners().put("C", 15);
				def.getCandidatePartners().put("D", 15);
				def.getCandidatePartners().put("E", 15);
				def.setDefaultPartner("D");
		         break;	          

		     default : 
		    	 
		  }
		}
		
		String goPartner = def.getDefaultPartner();
		// The default partner must be a key of candidatePartners, because the looked-up count is
		// unboxed to int here.
		int blockNum = def.getCandidatePartners().get(goPartner);
		PartnerInfo partner = new PartnerInfo(goPartner, blockNum);
		def.setPartner(partner);
	}

}
