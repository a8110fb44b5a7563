-- Tables and sequence the database jobs read: plain SQL for PostgreSQL, Oracle, DB2 and H2.
-- CheckErrMessageFlag.getErrStatusFlag: STATUS 'YES' turns the error id on.
CREATE TABLE TBL_ERRMSG_STATUS (
	ERROR_ID INTEGER NOT NULL PRIMARY KEY,
	STATUS VARCHAR(3) NOT NULL
);

-- IndexInfoUtil.initializeValues: numbering continues after the highest ERRORINDEXNO.
CREATE TABLE MC_ASYNC_MSG_LOG (
	ERRORINDEXNO NUMERIC(19) NOT NULL PRIMARY KEY
);

-- ArchInfo.generateBTNum: business transaction numbers.
CREATE SEQUENCE SEQ_BT_NUM START WITH 1 INCREMENT BY 1;
