<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.10" name="elements" tilewidth="8" tileheight="8" tilecount="8" columns="8">
 <image source="elements.png" width="64" height="8"/>
 <tile id="0"><properties><property name="type" value="A"/></properties></tile>
 <tile id="1"><properties><property name="type" value="B"/></properties></tile>
 <tile id="2"><properties><property name="type" value="C"/></properties></tile>
 <tile id="3"><properties><property name="type" value="D"/></properties></tile>
 <tile id="4"><properties><property name="type" value="E"/></properties></tile>
 <tile id="5"><properties><property name="type" value="F"/></properties></tile>
 <tile id="6"><properties><property name="type" value="#"/></properties></tile>
 <tile id="7"><properties><property name="type" value="Z31"/></properties></tile>
</tileset>
