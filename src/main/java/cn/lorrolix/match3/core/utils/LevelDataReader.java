/*
 * Reads a level from a Tiled .tmx map through libGDX. prepare loads the map, takes the board width
 * and height from the "elements" tile layer, and builds a table from tile id to each tile's "type"
 * property. The layer and sequence loaders read map, w, h and mappingMap, so they rely on prepare
 * having set them first. Each occupied cell is turned into its type string; a placed tile whose id
 * has no type stops the load with an exception rather than being skipped.
 */
package cn.lorrolix.match3.core.utils;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TiledMapTileSets;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leveldata.LevelDataReader2;

public class LevelDataReader extends LevelDataReader2 {

    /**
     * Map loaded by prepare and read by every loader below.
     */
    public TiledMap map;

    /**
     * Tile id to "type" text, merged from the four tilesets; shared by getCellValue and
     * loadSeqsList.
     */
    public Map<Integer, String> mappingMap;

    @Override
    public void prepare() {
        // The map must be loaded before initWH and loadMappings, since both read it.
        this.map = this.getTiledMap();
        this.initWH();
        this.mappingMap = this.loadMappings();
    }

    @Override
    public String getLevelFilePath() {
        String fname = "map/level_" + num2Str(level) + ".tmx";
        return fname;
    }

    public TiledMap getTiledMap() {
        TmxMapLoader.Parameters params = new TmxMapLoader.Parameters();
        TmxMapLoader mapLoader = new TmxMapLoader();
        // Loads from the inherited filePath with default loader parameters.
        TiledMap map = mapLoader.load(filePath, params);
        return map;
    }

    @Override
    public Map<String, String> initPropertyMap() {
        Map<String, String> map = new HashMap<String, String>();
        MapProperties mapProperties = this.map.getProperties();
        Iterator<String> keys = mapProperties.getKeys();

        while (keys.hasNext()) {
            String key = keys.next();
            // Values are kept as their toString text, so numeric or boolean properties become
            // strings.
            map.put(key, mapProperties.get(key).toString());
        }
        return map;
    }

    public void initWH() {

        // The map must contain a tile layer named "elements"; its width and height size the scans
        // of all other layers.
        TiledMapTileLayer layer = (TiledMapTileLayer) this.map.getLayers().get("elements");
        this.w = layer.getWidth();
        this.h = layer.getHeight();

    }

    @Override
    public Map<GridPoint2,String> loadLayerDatas(String layerName){

        Map<GridPoint2,String> layerData = new HashMap<GridPoint2, String>();

        TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(layerName);
        // A missing layer yields an empty map rather than an error.
        if(layer != null){

            for(int y = 0;y< this.h; y++){
                for(int x = 0; x < this.w; x++){
                    String value = getCellValue(layer,x,y,this.mappingMap);
                    // Only occupied cells get a key; for example, a 9x9 layer with 20 tiles gives
                    // 20 entries out of 81 cells.
                    if(value != null){
                        layerData.put(new GridPoint2(x,y),value);
                    }
                }
            }

        }
        return layerData;
    }

    @Override
    public List<String> loadLayerName() {
        List<String> layers = new ArrayList<String>();
        MapLayers mapLayers  = this.map.getLayers();
        for(MapLayer layer:mapLayers ){
            layers.add(layer.getName());
        }
        return layers;
    }


    private String getCellValue(TiledMapTileLayer layer, int x, int y, Map<Integer, String> mappingMap) {
        if (layer != null) {
            Cell cell = layer.getCell(x, y);
            if (cell != null) {
                int id = cell.getTile().getId();
                String e = mappingMap.get(id);
                // Every placed tile must have a "type" in one of the mapped tilesets, or the whole
                // load fails here.
                if (e == null) {
                    throw new IllegalStateException("id =" + id + " not defined!");
                }

                return e;


            }
        }

        return null;
    }


    private Map<Integer, String> loadMappings() {
        Map<Integer, String> map = null;
        TiledMapTileSets sets = this.map.getTileSets();
        map = new HashMap<Integer, String>();

        // Tilesets are merged in the order elements, magics, numbers, drops; if two tiles share an
        // id, the later tileset's type replaces the earlier one.
        TiledMapTileSet elementsTileSet = sets.getTileSet("elements");
        TiledMapTileSet magicsTileSet = sets.getTileSet("magics");
        TiledMapTileSet numbersTileSet = sets.getTileSet("numbers");
        TiledMapTileSet dropsTileSet = sets.getTileSet("drops");
        loadMapping(elementsTileSet, map);
        loadMapping(magicsTileSet, map);
        loadMapping(numbersTileSet, map);
        loadMapping(dropsTileSet, map);
        return map;
    }


    private void loadMapping(TiledMapTileSet tileset, Map<Integer, String> map) {
        // A tileset missing from the map is skipped.
        if (tileset != null) {
            Iterator<TiledMapTile> it = tileset.iterator();
            while (it.hasNext()) {
                TiledMapTile tile = it.next();
                MapProperties properies = tile.getProperties();
                Object obj = properies.get("type");
                // Tiles without a "type" are left out of the table, so a cell using one later
                // fails in getCellValue.
                if (obj != null) {
                    map.put(Integer.valueOf(tile.getId()), obj.toString());
                }
            }
        }
    }



    @Override
    public List<String> loadSeqsList() {

        List<String> seqsList = new ArrayList<String>();

        TiledMapTileLayer seqsLayer = (TiledMapTileLayer) this.map.getLayers().get("seqs");
        if (seqsLayer == null) {
            return seqsList;
        }
        // The pre-decrement starts at row h-1 and ends at row 0, each row read left to right; with
        // h = 9 the rows go 8, 7, ... 0.
        for (int y = this.h; --y >= 0; ) {
            for (int x = 0; x < this.w; x++) {
                Cell cell = seqsLayer.getCell(x, y);
                if (cell != null) {
                    int id = cell.getTile().getId();
                    String e = mappingMap.get(id);
                    // Same rule as getCellValue: an unmapped id aborts the load.
                    if (e == null) {
                        throw new RuntimeException("id = " + id + " not define.");
                    }
                    seqsList.add(e);

                }

            }
        }
        return seqsList;
    }

}
