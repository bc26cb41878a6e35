<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.10" name="magics" tilewidth="8" tileheight="8" tilecount="6" columns="6">
 <image source="magics.png" width="48" height="8"/>
 <tile id="0"><properties><property name="type" value="a1"/></properties></tile>
 <tile id="1"><properties><property name="type" value="a2"/></properties></tile>
 <tile id="2"><properties><property name="type" value="a3"/></properties></tile>
 <tile id="3"><properties><property name="type" value="b1"/></properties></tile>
 <tile id="4"><properties><property name="type" value="b2"/></properties></tile>
 <tile id="5"><properties><property name="type" value="START"/></properties></tile>
</tileset>
