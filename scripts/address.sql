-- The province, city and area picker's rows (levelid 1, 2, 3); every row carries its parents'
-- codes and names. Municipalities are named as ChooseAddressActivity expects ("北京", "上海")
-- and have one city row whose areas are their districts.
-- Made into src/main/assets/databases/address.db by scripts/make-databases.sh.
CREATE TABLE address (provincecode TEXT, provincename TEXT, citycode TEXT, cityname TEXT,
                      areacode TEXT, areaname TEXT, levelid INTEGER NOT NULL);
INSERT INTO address VALUES ('110000', '北京', NULL, NULL, NULL, NULL, 1);
INSERT INTO address VALUES ('110000', '北京', '110100', '北京市', NULL, NULL, 2);
INSERT INTO address VALUES ('110000', '北京', '110100', '北京市', '110101', '东城区', 3);
INSERT INTO address VALUES ('110000', '北京', '110100', '北京市', '110102', '西城区', 3);
INSERT INTO address VALUES ('110000', '北京', '110100', '北京市', '110105', '朝阳区', 3);
INSERT INTO address VALUES ('110000', '北京', '110100', '北京市', '110108', '海淀区', 3);
INSERT INTO address VALUES ('310000', '上海', NULL, NULL, NULL, NULL, 1);
INSERT INTO address VALUES ('310000', '上海', '310100', '上海市', NULL, NULL, 2);
INSERT INTO address VALUES ('310000', '上海', '310100', '上海市', '310101', '黄浦区', 3);
INSERT INTO address VALUES ('310000', '上海', '310100', '上海市', '310104', '徐汇区', 3);
INSERT INTO address VALUES ('310000', '上海', '310100', '上海市', '310115', '浦东新区', 3);
INSERT INTO address VALUES ('320000', '江苏省', NULL, NULL, NULL, NULL, 1);
INSERT INTO address VALUES ('320000', '江苏省', '320100', '南京市', NULL, NULL, 2);
INSERT INTO address VALUES ('320000', '江苏省', '320100', '南京市', '320102', '玄武区', 3);
INSERT INTO address VALUES ('320000', '江苏省', '320100', '南京市', '320106', '鼓楼区', 3);
INSERT INTO address VALUES ('320000', '江苏省', '320500', '苏州市', NULL, NULL, 2);
INSERT INTO address VALUES ('320000', '江苏省', '320500', '苏州市', '320508', '姑苏区', 3);
INSERT INTO address VALUES ('330000', '浙江省', NULL, NULL, NULL, NULL, 1);
INSERT INTO address VALUES ('330000', '浙江省', '330100', '杭州市', NULL, NULL, 2);
INSERT INTO address VALUES ('330000', '浙江省', '330100', '杭州市', '330102', '上城区', 3);
INSERT INTO address VALUES ('330000', '浙江省', '330100', '杭州市', '330106', '西湖区', 3);
INSERT INTO address VALUES ('440000', '广东省', NULL, NULL, NULL, NULL, 1);
INSERT INTO address VALUES ('440000', '广东省', '440100', '广州市', NULL, NULL, 2);
INSERT INTO address VALUES ('440000', '广东省', '440100', '广州市', '440104', '越秀区', 3);
INSERT INTO address VALUES ('440000', '广东省', '440100', '广州市', '440106', '天河区', 3);
INSERT INTO address VALUES ('440000', '广东省', '440300', '深圳市', NULL, NULL, 2);
INSERT INTO address VALUES ('440000', '广东省', '440300', '深圳市', '440304', '福田区', 3);
INSERT INTO address VALUES ('440000', '广东省', '440300', '深圳市', '440305', '南山区', 3);
CREATE INDEX address_levelid ON address (levelid);
CREATE INDEX address_provincecode ON address (provincecode);
CREATE INDEX address_citycode ON address (citycode);
CREATE INDEX address_areacode ON address (areacode);
