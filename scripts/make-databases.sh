#!/bin/sh
# Makes the SQLite databases shipped as assets from the SQL beside this script.
set -e
cd "$(dirname "$0")/.."
for sql in scripts/*.sql; do
  db=src/main/assets/databases/$(basename "$sql" .sql).db
  rm -f "$db"
  sqlite3 "$db" < "$sql"
done
