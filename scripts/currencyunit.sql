-- The currency names that the price screens show, keyed by the code the server sends as text.
-- Made into src/main/assets/databases/currencyunit.db by scripts/make-databases.sh.
CREATE TABLE currencyunit (Currency TEXT PRIMARY KEY, CurrencyUnit TEXT);
INSERT INTO currencyunit VALUES ('0', '人民币');
INSERT INTO currencyunit VALUES ('1', '日元');
INSERT INTO currencyunit VALUES ('2', '美元');
INSERT INTO currencyunit VALUES ('3', '欧元');
INSERT INTO currencyunit VALUES ('4', '英镑');
INSERT INTO currencyunit VALUES ('5', '港币');
INSERT INTO currencyunit VALUES ('6', '韩元');
